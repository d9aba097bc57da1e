package com.nornelix.daqiandy.room.entity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class StringConverterTest {
    @Test
    fun listSurvivesTheColumnAndNullStaysNull() {
        val column = StringConverter.listToString(listOf("1080P", "720P"))
        assertEquals(listOf("1080P", "720P"), StringConverter.stringToList(column))
        assertNull(StringConverter.stringToList(null))
    }
}
