package com.dorvotra.player.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorvotra.player.core.database.entity.EpgEntity

/**
 * A programme is on at `now` when startTimestamp <= now < stopTimestamp. The `…Chunked` calls
 * take id lists of any length and query them CHUNK at a time, below SQLite's 999-parameter limit.
 */
@Dao
abstract class EpgDao {
    @Query(
        "SELECT * FROM epg WHERE epgChannelId = :epgChannelId AND startTimestamp <= :now " +
            "AND stopTimestamp > :now ORDER BY startTimestamp DESC LIMIT 1"
    )
    /**
     * DESC with LIMIT 1 picks the one that started latest when overlapping programmes are both on.
     */
    abstract suspend fun getNowByEpgChannelId(epgChannelId: String, now: Long): EpgEntity?

    @Query(
        "SELECT * FROM epg WHERE epgChannelId = :epgChannelId AND startTimestamp > :now " +
            "ORDER BY startTimestamp LIMIT 1"
    )
    /**
     * Strictly after now, because a programme starting exactly at now is the current one, not the
     * next.
     */
    abstract suspend fun getNextByEpgChannelId(epgChannelId: String, now: Long): EpgEntity?

    /** At most 998 ids; use getNowByEpgChannelIdsChunked for longer lists. */
    @Query(
        "SELECT * FROM epg WHERE epgChannelId IN (:ids) AND startTimestamp <= :now " +
            "AND stopTimestamp > :now"
    )
    /**
     * IN binds one parameter per id, plus one for now, so 998 ids reach SQLite's 999-parameter
     * limit.
     */
    abstract suspend fun getNowByEpgChannelIds(ids: List<String>, now: Long): List<EpgEntity>

    /**
     * For example, 2,000 ids run as chunks of 900, 900 and 200. Results come chunk by chunk, with
     * no overall order.
     */
    open suspend fun getNowByEpgChannelIdsChunked(ids: List<String>, now: Long): List<EpgEntity> =
        ids.chunked(CHUNK).flatMap { getNowByEpgChannelIds(it, now) }

    /** Programmes that start between startMin and startMax, both inclusive. */
    @Query(
        "SELECT * FROM epg WHERE epgChannelId IN (:ids) " +
            "AND startTimestamp BETWEEN :startMin AND :startMax ORDER BY startTimestamp"
    )
    abstract suspend fun getByEpgChannelIds(ids: List<String>, startMin: Long, startMax: Long): List<EpgEntity>

    /**
     * Each chunk is sorted by startTimestamp, but the joined list is not sorted as a whole.
     */
    open suspend fun getByEpgChannelIdsChunked(ids: List<String>, startMin: Long, startMax: Long): List<EpgEntity> =
        ids.chunked(CHUNK).flatMap { getByEpgChannelIds(it, startMin, startMax) }

    /** Titles containing query (case-insensitive for ASCII) whose programme ended between from and to. */
    @Query(
        "SELECT * FROM epg WHERE title LIKE '%' || :query || '%' " +
            "AND stopTimestamp BETWEEN :from AND :to ORDER BY stopTimestamp DESC"
    )
    abstract suspend fun searchProgramsEnded(query: String, from: Long, to: Long): List<EpgEntity>

    /** Titles containing query whose programme is on at some time between from and to. */
    @Query(
        "SELECT * FROM epg WHERE title LIKE '%' || :query || '%' " +
            "AND stopTimestamp > :from AND startTimestamp < :to ORDER BY startTimestamp"
    )
    /**
     * Overlap test: a programme running 10:00 to 11:00 matches a window from 10:30 to 12:00. One
     * ending exactly at from does not match.
     */
    abstract suspend fun searchProgramsInWindow(query: String, from: Long, to: Long): List<EpgEntity>

    /** Rows with id 0 are added as new rows, so a full sync clears first. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun upsertAll(items: List<EpgEntity>)

    /**
     * Needed before a full upsert, since new rows get fresh ids and would otherwise duplicate old
     * ones.
     */
    @Query("DELETE FROM epg")
    abstract suspend fun clearAll()

    /** Drops programmes that ended before `now`; returns how many. */
    @Query("DELETE FROM epg WHERE stopTimestamp < :now")
    abstract suspend fun deleteEnded(now: Long): Int

    companion object {
        /**
         * Kept well under 999 so each query's other bound parameters still fit.
         */
        const val CHUNK = 900
    }
}
