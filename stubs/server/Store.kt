// Stand-in replacement of the app's server, for tests and local runs: its table store. Each row is a JsonObject with
// an "id"; the store records when each row was added or changed and when each id was removed, for the sync endpoints.
package stubserver

import com.google.gson.JsonObject

class Table {
    val rows = LinkedHashMap<Long, JsonObject>()
    val changed = HashMap<Long, Long>()
    val removed = HashMap<Long, Long>()
}

/** Its members lock the store, so tests may read and change it while the server answers. */
class Store {
    private val tables = HashMap<String, Table>()

    /** The current time of the store; every change gets a later one. */
    var clock = 0L
        private set

    private fun tick(): Long {
        clock = maxOf(clock + 1, System.currentTimeMillis())
        return clock
    }

    @Synchronized
    fun table(name: String) = tables.getOrPut(name) { Table() }

    @Synchronized
    fun rows(name: String): List<JsonObject> = table(name).rows.values.toList()

    @Synchronized
    fun get(name: String, id: Long): JsonObject? = table(name).rows[id]

    /** Adds the row, or replaces the row with its id; a row without an id gets the next free one. */
    @Synchronized
    fun put(name: String, row: JsonObject): JsonObject {
        val t = table(name)
        val id = row.get("id")?.takeIf { !it.isJsonNull }?.asLong ?: ((t.rows.keys + t.removed.keys).maxOrNull() ?: 0L) + 1
        row.addProperty("id", id)
        t.rows[id] = row
        t.changed[id] = tick()
        t.removed.remove(id)
        return row
    }

    /** Changes a row in place so the next sync sends it again; null for an unknown id. */
    @Synchronized
    fun update(name: String, id: Long, change: (JsonObject) -> Unit): JsonObject? =
        get(name, id)?.let { change(it); put(name, it) }

    @Synchronized
    fun remove(name: String, id: Long): JsonObject? {
        val t = table(name)
        return t.rows.remove(id)?.also { t.changed.remove(id); t.removed[id] = tick() }
    }

    @Synchronized
    fun changedSince(name: String, time: Long): List<JsonObject> =
        table(name).let { t -> t.rows.values.filter { (t.changed[it.get("id").asLong] ?: 0) > time } }

    @Synchronized
    fun removedSince(name: String, time: Long): List<Long> =
        table(name).removed.filterValues { it > time }.keys.toList()

    /** Empties every table and fills them from the seed: each key is a table name holding an array of rows. */
    @Synchronized
    fun load(seed: JsonObject) {
        tables.clear()
        seed.entrySet().forEach { (name, rows) -> rows.asJsonArray.forEach { put(name, it.asJsonObject.deepCopy()) } }
    }
}
