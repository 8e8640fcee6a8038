package com.evromex.model.security;

import com.evromex.model.BaseEntity;

/**
 * A question a user picks at registration; the answer is kept on the user profile.
 */
public class SecretQuestion extends BaseEntity
{
    private String question;

    public String getQuestion()
    {
        return question;
    }

    public void setQuestion(String question)
    {
        this.question = question;
    }
}
