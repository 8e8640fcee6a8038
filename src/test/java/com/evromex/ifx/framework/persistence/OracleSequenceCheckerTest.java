/*
 * Runs the sequence checker against the application's data source through both of its entry
 * points. The first is main, which gets its connection only from system properties; the second is
 * the constructor taking an open connection, followed by execute. Class setup builds two tables,
 * each with a sequence named after it: one sequence behind the table's highest id and one ahead of
 * it. Each test then reads NEXTVAL once. The checker leaves the in-step sequence alone, so either
 * test order gives the same values.
 */
package com.evromex.ifx.framework.persistence;

import static org.junit.Assert.assertEquals;

import com.evromex.ifx.IfxTestSupport;
import com.evromex.ifx.Launcher;

import java.sql.Connection;
import java.util.Properties;

import javax.sql.DataSource;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The sequence checker on the application's database (the H2 stand-in, whose Oracle dictionary
 * views come from stubs/oracle_dictionary.sql), never on the Oracle host the code names.
 */
public class OracleSequenceCheckerTest extends IfxTestSupport
{
    @BeforeClass
    public static void tables() throws Exception
    {
        // Created without START WITH, so the sequence begins below the stored id 41, and the
        // checker has to move it.
        sql("CREATE TABLE CN10_LAGGING (CN10_LAGGING_ID BIGINT PRIMARY KEY)");
        sql("CREATE SEQUENCE CN10_LAGGING_SEQ");
        sql("INSERT INTO CN10_LAGGING VALUES (41)");
        sql("CREATE TABLE CN10_IN_STEP (CN10_IN_STEP_ID BIGINT PRIMARY KEY)");
        // Starting at 50 keeps the sequence ahead of the only id, 12, so the checker must not
        // touch it.
        sql("CREATE SEQUENCE CN10_IN_STEP_SEQ START WITH 50");
        sql("INSERT INTO CN10_IN_STEP VALUES (12)");
    }

    /**
     * Reading NEXTVAL consumes a value, so each test reads a sequence only once.
     */
    private static long next(String sequence)
    {
        return new JdbcTemplate((DataSource)bean("dataSource"))
                .queryForObject("SELECT " + sequence + ".NEXTVAL FROM DUAL", Long.class);
    }

    @Test
    public void mainResetsASequenceBehindItsTable()
    {
        Properties settings = Launcher.getSettings();
        // Copies the launcher's own jdbc settings, so main checks the same database the tests use.
        System.setProperty("sequenceChecker.url", settings.getProperty("jdbc.url"));
        System.setProperty("sequenceChecker.user", settings.getProperty("jdbc.user"));
        System.setProperty("sequenceChecker.password", settings.getProperty("jdbc.password"));
        try
        {
            OracleSequenceChecker.main(new String[0]);
        }
        finally
        {
            // Cleared in finally so that a failing main leaves no settings behind for other tests.
            System.clearProperty("sequenceChecker.url");
            System.clearProperty("sequenceChecker.user");
            System.clearProperty("sequenceChecker.password");
        }
        // The highest id is 41, so the reset sequence must hand out 41 + 1 = 42.
        assertEquals(42, next("CN10_LAGGING_SEQ"));
    }

    @Test
    public void aSequenceInStepIsLeftAlone() throws Exception
    {
        Connection connection = ((DataSource)bean("dataSource")).getConnection();
        try
        {
            // The connection is owned by the test, which closes it in finally whether execute
            // fails or not.
            new OracleSequenceChecker(connection).execute();
        }
        finally
        {
            connection.close();
        }
        // This is still 50, the START WITH value, because 50 already exceeds the highest id.
        assertEquals(50, next("CN10_IN_STEP_SEQ"));
    }
}
