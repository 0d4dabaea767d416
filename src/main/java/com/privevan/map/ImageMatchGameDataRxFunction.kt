package com.privevan.map

import io.reactivex.functions.Function

/**
 * Puts the loaded images into the order of the task's image ids. It fails when the image count
 * differs from the id count.
 */
internal object ImageMatchGameDataRxFunction : Function<MMGameData, MMGameData> {
  override fun apply(oldGameData: MMGameData): MMGameData {
    val lieKie = mutableListOf<Int>()

    // Every image id of the task needs a matching loaded image
    if (oldGameData.images.size != oldGameData.task.imageIds.size) {
        // Collects the task ids that have no loaded image. This list is used only in the exception
        // message.
        lieKie.addAll(oldGameData.task.imageIds.filter { intVal ->
            !(oldGameData.images.find { it.id == intVal } != null)
        })

        throw IllegalArgumentException(
            "WE DONT HAVE ENOUGH IMAGES!" +
            " size:" + oldGameData.images.size +
            " size:" + oldGameData.task.imageIds.size +
            " || liekie: $lieKie" +
            " || ids: ${oldGameData.task.imageIds}"

        )
    }

    // If two images share an id, the later one is kept.
    val imgMap = oldGameData.images.map { it.id to it }.toMap()

    // Order the images as listed by the task's image ids
    val sortedImages = oldGameData.task.imageIds.filterNot(lieKie::contains)
        .map { imgMap[it]!! }

    // Only the images list is replaced. The other fields are copied as they are.
    return oldGameData.copy(images = sortedImages)

  }

}
