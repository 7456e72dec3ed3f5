package app.serial

import kotlin.jvm.internal.Lambda

import serialinternal.ResolvedType

/**
 * Both cases return the classifier of types[0]. types must be non-empty and must start with a
 * ResolvedType.
 */
class FirstTypeProvider(
    @JvmField val caseId: Int,
    @JvmField val types: List<*>
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when (caseId) {

            // Caso 0: clasificador del primer argumento de tipo
            0 -> ((types[0]) as ResolvedType).classifier()

            // Caso 1: mismo clasificador del primer argumento de tipo
            else -> ((types[0]) as ResolvedType).classifier()
        }
    }
}
