package com.epson.fastfoto.utils.debug

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of log_table: the debug log entries serialised as JSON (column "log") under a fixed id.
 * Must stay in line with the committed LogDao_Impl / LogRoomDatabase_Impl:
 * `log_table(log TEXT NOT NULL, id INTEGER NOT NULL, PRIMARY KEY(id))`.
 */
@Entity(tableName = "log_table")
class Log(
    @ColumnInfo(name = "log")
    val logJsonData: String,
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Int
)
