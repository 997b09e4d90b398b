// Stand-in for the device library.
package com.zy.devicelibrary.data

class StorageData {
    var ram_total_size = 0L
    var ram_usable_size = 0L
    var memory_card_size = 0L
    var memory_card_size_use = 0L
}
