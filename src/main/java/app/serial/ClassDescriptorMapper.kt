/*
 * Maps a KotlinClass to the serializer FileSizeFormatter.serializerOrNull finds for it. The
 * instance built with caseId 1 also passes a non-null result through d_2.r, while null stays null.
 */
package app.serial

import kotlin.jvm.internal.Lambda

import reflection.KotlinClass

import support.FileSizeFormatter

class ClassDescriptorMapper(
    arity: Int,
    @JvmField val caseId: Int
) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Any argument other than a KotlinClass fails here with ClassCastException.
        val clazz = p1 as KotlinClass

        return when (caseId) {

            // Caso 0: retorna el serializer directamente
            0 -> FileSizeFormatter.serializerOrNull(clazz)

            // Caso 1: el serializer no nulo pasa por d_2.r
            else -> FileSizeFormatter.serializerOrNull(clazz)?.let {
                com.bumptech.glide.d_2.r(it)
            }
        }
    }

    companion object {
        @JvmField val forwardInstance: ClassDescriptorMapper = ClassDescriptorMapper(1, 0)
        @JvmField val reverseInstance: ClassDescriptorMapper = ClassDescriptorMapper(1, 1)
    }
}
