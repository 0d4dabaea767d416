/*
 * Room entity for one sprinter game row, plus a mapper from SprinterTask that copies each column
 * field one to one. The task's dots are not part of this row and are not copied.
 */
package com.privevan.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** The row of a sprinter game; its dots are kept in tasks_sprinter_dots. */
@Entity(tableName = "tasks_sprinter")
data class DbSprinterTask(
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "finished") val isFinished: Boolean,
    @ColumnInfo(name = "duration") val durationSeconds: Int,
    val latitude: Float,
    val longitude: Float,
    val points: Int,
    @ColumnInfo(name = "points_per_dot") val pointsPerDot: Int,
    @ColumnInfo(name = "start_time") val startTimeSeconds: Int?,
    val radius: Int
)

/**
 * startTimeSeconds passes through as null when unset, because its column is the only nullable one.
 */
fun SprinterTask.toDbSprinterTask() = DbSprinterTask(
    id = id,
    isFinished = isFinished,
    durationSeconds = durationSeconds,
    latitude = latitude,
    longitude = longitude,
    points = points,
    pointsPerDot = pointsPerDot,
    startTimeSeconds = startTimeSeconds,
    radius = radius
)
