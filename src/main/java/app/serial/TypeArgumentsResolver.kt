/*
 * Resolves a serializer for a KotlinClass and its list of type arguments. It first builds
 * serializers for the arguments with SerialModules.empty. It then asks
 * FileSizeFormatter.serializerWithArguments for the class serializer, passing a FirstTypeProvider
 * that yields the first argument's classifier when invoked. The instance with caseId 1 also passes
 * a non-null result through d_2.r.
 */
package app.serial

import kotlin.jvm.internal.Lambda

import reflection.KotlinClass

import serialmodules.SerialModules

import support.FileSizeFormatter

class TypeArgumentsResolver(
    arity: Int,
    @JvmField val caseId: Int
) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseId) {

            // Caso 0: serializer de la clase con los serializers de sus argumentos de tipo
            0 -> {
                val clazz = p1 as KotlinClass
                val types = p2 as List<*>
                // A null list of argument serializers throws NullPointerException here, so neither
                // case goes on.
                val serializers = FileSizeFormatter.serializersForTypes(SerialModules.empty, types, true)!!

                FileSizeFormatter.serializerWithArguments(clazz, serializers, FirstTypeProvider(0, types))
            }

            // Caso 1: igual, y el resultado no nulo pasa por d_2.r
            else -> {
                val clazz = p1 as KotlinClass
                val types = p2 as List<*>
                val serializers = FileSizeFormatter.serializersForTypes(SerialModules.empty, types, true)!!
                val serializer = FileSizeFormatter.serializerWithArguments(clazz, serializers, FirstTypeProvider(1, types))

                serializer?.let { com.bumptech.glide.d_2.r(it) }
            }
        }
    }

    companion object {
        @JvmField val forwardInstance: TypeArgumentsResolver = TypeArgumentsResolver(2, 0)
        @JvmField val reverseInstance: TypeArgumentsResolver = TypeArgumentsResolver(2, 1)
    }
}
