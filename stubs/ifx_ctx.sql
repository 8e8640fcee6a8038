-- Stand-in for the Oracle package ifx_ctx on the H2 database that stands in for Oracle.
-- CustomDatasourceConnectionProvider calls ifx_ctx.set_credentials(user id) on every connection
-- it hands out while a user is in SecuritySession; on Oracle the package puts the id in the
-- session's application context. Here it keeps the id in the session variable @IFX_USER_ID.
-- Run on each new connection through the INIT clause of the JDBC URL (see ifx.properties).
CREATE SCHEMA IF NOT EXISTS IFX_CTX;
CREATE ALIAS IF NOT EXISTS IFX_CTX.SET_CREDENTIALS AS $$
void setCredentials(java.sql.Connection connection, long userId) throws java.sql.SQLException {
    java.sql.PreparedStatement statement = connection.prepareStatement("SET @IFX_USER_ID = ?");
    statement.setLong(1, userId);
    statement.execute();
    statement.close();
}
$$;
