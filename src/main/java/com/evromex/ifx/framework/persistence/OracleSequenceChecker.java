/*
 * Resynchronizes Oracle sequences with their tables. execute reads every sequence of the connected
 * user with its last_number, then maps each primary key table to a key column. A sequence named
 * TABLE_SEQ is matched to TABLE, and when the table's largest key exceeds the sequence's last
 * number, rebuildSequence drops the sequence and creates it again just past that key. main opens
 * the connection from system properties and runs one pass.
 */
package com.evromex.ifx.framework.persistence;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OracleSequenceChecker
{

    private static Log log = LogFactory.getLog(OracleSequenceChecker.class);
    
    /**
     * The connection belongs to the caller. Only main closes it.
     */
    private Connection conn = null;
    
    public OracleSequenceChecker(Connection conn)
    {
        this.conn = conn;
    }
    
    public void execute() throws SQLException
    {
        Map<String,Integer> sequences = new LinkedHashMap<String,Integer>();
        // For a table whose key spans several columns, each column comes back as its own row and a
        // later put replaces the earlier one, so the map keeps one column per table.
        Map<String,String> tables = new LinkedHashMap<String,String>();
        Statement stmt = conn.createStatement();
        try
        {
        ResultSet rs = stmt.executeQuery("select sequence_name, last_number from user_sequences");
        while (rs.next())
        {
            // Names are uppercased on both maps so that sequence-derived table names match the
            // constraint table names.
            String sequence = rs.getString(1).toUpperCase();
            Integer last = rs.getInt(2);
            sequences.put(sequence, last);
        }
        rs.close();
        rs = stmt.executeQuery("select cc.table_name, cc.column_name\n" +
                                " from user_constraints c, user_cons_columns cc\n" +
                                " where c.owner = cc.owner and c.constraint_name = cc.constraint_name and\n" +
                                "    c.constraint_type = 'P'\n" +
                                "group by cc.table_name, cc.column_name\n" +
                                "having count(*) = 1  ");
        while (rs.next())
        {
            String table = rs.getString(1).toUpperCase();
            String pk = rs.getString(2).toUpperCase();
            tables.put(table, pk);
        }
        rs.close();
        log.debug("Found " + sequences.size() + " sequences.");
        for (Map.Entry<String,Integer> cur : sequences.entrySet())
        {
            String sequence = cur.getKey();
            Integer last = cur.getValue();
            // The length check keeps a sequence named just "_SEQ" from producing an empty table
            // name.
            if (sequence.endsWith("_SEQ") && sequence.length() > 4)
            {
                // For example, ORDERS_SEQ becomes table ORDERS.
                String table = sequence.substring(0, sequence.length()-4);
                String pk = tables.get(table);
                if (pk != null)
                {
                    String sql = "select max(" + pk + ") from " + table;
                    // This reuses the statement, and in JDBC that closes its previous result set,
                    // which is why both maps are filled first.
                    rs = stmt.executeQuery(sql);
                    if (rs.next())
                    {
                        // getInt returns 0 for the NULL that max gives on an empty table, so an
                        // empty table compares as 0.
                        Integer max = rs.getInt(1);
                        if (max.intValue() > last.intValue())
                        {
                            // For example, last_number 100 and a largest key of 150 rebuild the
                            // sequence to start with 151.
                            Integer startWith = max.intValue()+1;
                            log.info("Sequence " + sequence + " is out of sync with " + table + "." + pk);
                            rebuildSequence(sequence, startWith);
                        }
                    }
                    else
                    {
                        log.warn("Unable to determine primary key of table " + table + "; ignoring sequence " + sequence);
                    }
                    rs.close();
                }
            }
            else
            {
                log.warn("Sequence " + sequence + " does not seem to match the XXX_SEQ naming convention. It will be ignored.");
            }
        }
        }
        finally
        {
            stmt.close();
        }
    }
    
    private void rebuildSequence(String sequence, int startWith) throws SQLException
    {
        log.info("Rebuilding the sequence " + sequence + " so it starts with " + startWith);
        // A separate statement is used so the result set still open on the caller's statement is
        // not closed.
        Statement stmt = conn.createStatement();
        try
        {
            // Oracle cannot reset a sequence's start value in place here, so it is dropped and
            // created again. Between the two statements the sequence does not exist.
            stmt.execute("drop sequence " + sequence);
            stmt.execute("create sequence " + sequence + " start with " + startWith );
        }
        finally
        {
            stmt.close();
        }
    }

    public static void main(String[] args)
    {
        Connection conn = null;
        try
        {
            // Register the Oracle JDBC driver
            Class.forName("oracle.jdbc.driver.OracleDriver");
            
            // The URL, user and password come from the sequenceChecker.* system properties, with
            // built-in defaults when a property is absent.
            conn = DriverManager.getConnection(System.getProperty("sequenceChecker.url", "jdbc:oracle:thin:@db.example:1521:ORA1"),
                    System.getProperty("sequenceChecker.user", "<username>"), System.getProperty("sequenceChecker.password", "<password>"));
            OracleSequenceChecker checker = new OracleSequenceChecker(conn);
            checker.execute();
        }
        catch (Throwable t)
        {
            // Any failure, including a missing driver, is logged rather than thrown, and the
            // connection is still closed below.
            log.error(t);
        }
        finally
        {
            try
            {
                if(conn != null)
                {
                    conn.close();
                }
            }
            catch (SQLException e)
            {
                log.error(e.getMessage());
            }
        }
    }
}
