/*
 * PageCache holds a shared observable list of items and a parallel list of their labels. Adding or
 * removing an item clears groups and selection, re-sorts items by label and saves every label
 * through NameStore as one colon-joined string. load rebuilds both lists from that string,
 * numbering items by position. distribute shuffles the names and deals them in turn into the
 * requested number of groups.
 */
package app.cache.pages

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import java.util.Collections
import kotlin.random.Random

object PageCache {
    @JvmField
    val instance = this
    @JvmStatic
    var names = MutableLiveData<MutableList<String>>()
    @JvmStatic
    var items = MutableLiveData<MutableList<Item>>()
    @JvmStatic
    var groups = arrayListOf<ArrayList<String>>()
    @JvmStatic
    var selection = ""

    /**
     * Without these, both values would start null and the `?.` calls in addItem would add nothing.
     */
    init {
        items.value = mutableListOf()
        names.value = mutableListOf()
        selection = ""
    }
    
    @JvmStatic
    fun addItem(item: Item, context: Context?) {
        groups.clear()
        selection = ""
        items.value?.add(item)
        // names keeps insertion order; only items is re-sorted.
        names.value?.add(item.label!!)
        sortItems()
        save(context)
    }

    // Stores all labels as a single colon-separated string
    private fun save(context: Context?) {
        // Labels A, B and C give "A:B:C"; the separator is skipped only while result is still
        // empty.
        var result = ""
        items.value!!.forEach {  item ->
            result = result + (if (result == "") "" else ":") + item.label
        }
        NameStore.saveNames(context, result)
    }

    @JvmStatic
    fun pickRandomName(): String {
        // A null list counts as zero items and yields an empty string.
        val total = items.value?.size ?: 0

        if (total == 0) {
            return ""
        } else if (total == 1) {
            return items.value!![0].label!!
        }

        // The upper bound is exclusive, so a total of 3 gives an index of 0, 1 or 2.
        val rand = Random.nextInt(0, total)
        return items.value!![rand].label!!
    }

    fun sortItems() {
        // sortedBy builds a new list, so assigning it sets a new LiveData value for observers
        // rather than changing the old list in place.
        val sortedItems = items.value?.sortedBy { it.label }?.toMutableList()
        items.value = sortedItems
    }

    @JvmStatic
    fun shuffleItems() {
        Collections.shuffle(items.value)
        // Each number records the item's shuffled index, and sortItems then reorders the list by
        // label.
        items.value!!.forEach { item ->
            item.number = items.value!!.indexOf(item)
            items.value!![item.number!!] = item
        }
        sortItems()
    }

    @JvmStatic
    fun distribute(groupCount: Int): ArrayList<ArrayList<String>> {
        // Shuffle the participant list
        Collections.shuffle(names.value)

        // Create a list to store participant groups
        val groups = ArrayList<ArrayList<String>>()

        // Create an empty list for each group
        for (i in 0 until groupCount) {
            groups.add(ArrayList())
        }

        // Distribute participants into groups, one group after the other
        var groupIndex = 0
        names.value!!.forEach { participant ->
            // Add the participant to the current group
            val group = groups[groupIndex]
            group.add(participant)
            groups[groupIndex] = group

            // Continue with the next group, starting over after the last one
            if (++groupIndex >= groupCount) {
                groupIndex = 0
            }
        }

        return groups
    }

    fun load(context: Context) {
        val loadedNames = NameStore.loadNames(context)
        // A stored empty string keeps the current lists, while null splits to nothing and empties
        // both lists.
        if (loadedNames == "") return

        var index = 0
        val it = mutableListOf<Item>()
        val n = mutableListOf<String>()

        loadedNames?.split(":")
            .orEmpty()
            .forEach { name ->
                val item = Item()
                item.label = name
                item.number = index
                it.add(item)
                n.add(name)
                ++index
            }
        items.value = it
        names.value = n
    }

    @JvmStatic
    fun removeItem(position: String, name: String, context: Context) {
        groups.clear()
        selection = ""

        items.value?.removeIf(NameFilter<Item>(position))
        // Non-numeric text throws here, after removeIf has already run.
        val int = position.toInt()
        // Close the gap left by the removed item
        items.value
            ?.filter { e -> e.number!! > int }
            ?.forEach { item ->
                Log.d("~", "Position:${item.number} Name: ${item.label}")
                // If number 2 was removed from 0 to 4, items 3 and 4 become 2 and 3.
                item.number = item.number!! - 1
            }
        sortItems()
        // Only the first matching name is removed.
        names.value?.remove(name)
        save(context)
    }
}
