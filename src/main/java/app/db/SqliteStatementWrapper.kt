/*
 * Adapts an SQLiteStatement to SqlStatement by forwarding insert to executeInsert and update to
 * executeUpdateDelete.
 */
package app.db

import android.database.sqlite.SQLiteStatement
import dbapi.SqlStatement

class SqliteStatementWrapper(
    val statement: SQLiteStatement
) : SqliteProgramWrapper(statement), SqlStatement {

    override fun insert(): Long {
        return statement.executeInsert()
    }

    override fun update(): Int {
        return statement.executeUpdateDelete()
    }
}
