/*
 * A Room row in tb_home; an id of 0 lets Room assign the id on insert.
 */
package com.epson.fastfoto.home.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_home")
data class HomeItem(
    @PrimaryKey(autoGenerate = true) var id : Int = 0,
    var name: String = ""
) {

}
