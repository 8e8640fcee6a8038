/*
 * Hibernate connection provider that logs the opening and closing of each connection. Before
 * returning a connection, it calls the procedure ifx_ctx.set_credentials with the id of the
 * thread's UserProfile from SecuritySession. When there is no profile, the connection is returned
 * without the call. When the call fails, the connection is closed and the SQLException is
 * rethrown.
 */
package com.evromex.ifx.framework.persistence.hibernate;

import com.evromex.framework.security.SecuritySession;
import com.evromex.model.security.UserProfile;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.connection.DatasourceConnectionProvider;

public class CustomDatasourceConnectionProvider extends DatasourceConnectionProvider {
	protected Log log;
	
	public CustomDatasourceConnectionProvider() {
		super();
		log = LogFactory.getLog(CustomDatasourceConnectionProvider.class);
	}

	
	public void closeConnection(Connection connection) throws SQLException {
		if (log.isDebugEnabled()) {
			log.debug("Closing JDBC Connection");
		}
		super.closeConnection(connection);
	}
	
	public Connection getConnection() throws SQLException {
		if (log.isDebugEnabled()) {
			log.debug("Opening JDBC Connection");
		}
		Connection c = super.getConnection();
		
		// pass the current user's id to the database session context
		UserProfile up = SecuritySession.getUserProfile();
		if (up != null) {
			if (log.isDebugEnabled()) {
				log.debug("Setting credentials for user " + up.getUsername());
			}			
			try {
				// The statement is closed in finally whether execute succeeds or throws.
				CallableStatement cs = c.prepareCall("{call ifx_ctx.set_credentials(?)}");
				try {
					// Assumes the profile has a non-null id, which longValue unboxes.
					cs.setLong(1, up.getId().longValue());
					cs.execute();
				} finally {
					cs.close();
				}
			} catch (SQLException e) {
				// The connection is closed rather than returned without credentials; a failure to
				// close is only logged, so the original SQLException is the one thrown.
				try {
					closeConnection(c);
				} catch (SQLException closeEx) {
					log.warn("Could not close JDBC Connection", closeEx);
				}
				throw e;
			}
		} else {
			if (log.isDebugEnabled()) {
				log.debug("No UserProfile was available to the current thread, set_credentials stored procedure was not called.");
			}
		}
		return c;
	}	
}
