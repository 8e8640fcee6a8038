/*
 * Gathers an entity's audit trail: callers set the current state and append transactions one at a
 * time. The list keeps the order of the addTransaction calls and never sorts, so the order depends
 * on the callers.
 */
package com.evromex.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An entity's audit trail: its current state and the transactions that changed it, oldest first.
 */
public class EntityHistory implements Serializable
{
    private static final long serialVersionUID = 1L;

    private Entity currentState;
    private List<EntityTransaction> transactions = new ArrayList<EntityTransaction>();

    public void addTransaction(EntityTransaction transaction)
    {
        transactions.add(transaction);
    }

    public Entity getCurrentState()
    {
        return currentState;
    }

    public void setCurrentState(Entity currentState)
    {
        this.currentState = currentState;
    }

    /**
     * Returns the live list, so changes made through it change this history.
     */
    public List<EntityTransaction> getTransactions()
    {
        return transactions;
    }
}
