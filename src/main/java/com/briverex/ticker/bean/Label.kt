package com.briverex.ticker.bean

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.NameInDb
import io.objectbox.annotation.Unique
import io.objectbox.relation.ToMany

/**
 * A label (stored under the name "Tag"), with the moments it marks.
 */
@Entity
@NameInDb("Tag")
class Label(
    @Unique var name: String = "",
    @Id var id: Long = 0
) {
    @JvmField
    @kotlin.jvm.Transient
    var __boxStore: BoxStore? = null

    @JvmField
    var moments: ToMany<Moment> = ToMany(this, Label_.moments)
}
