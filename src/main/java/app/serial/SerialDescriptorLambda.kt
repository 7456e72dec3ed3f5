/*
 * Runs one of several one-argument actions selected by caseId, using the owner captured at
 * construction. Cases 0, 2 and 4 fill a DescriptorBuilder and return Unit; they serve as builder
 * callbacks like those LazyDescriptorProvider passes to FileSizeFormatter.buildDescriptor. Cases 1
 * and 3 turn an element index into a "name: serialName" string, case 5 tests a map entry's view
 * against a collection, and the last case emits a paging signal. owner and p1 must have the types
 * each case casts to, or the call throws ClassCastException.
 */
package app.serial

import android.view.View

import androidx.core.view.L_2
import androidx.core.view.V_2

import descriptors.Descriptor
import descriptors.DescriptorBuilder
import descriptors.DescriptorImpl
import descriptors.SerialKinds
import descriptors.StructureKinds

import kotlin.jvm.internal.Lambda

import paging.PagingSignal

import serialinternal.GeneratedDescriptor
import serialinternal.ObjectTypeSerializer
import serialinternal.TextSerializer
import serialinternal.TripleTypeSerializer

class SerialDescriptorLambda(
    @JvmField val owner: Any?,
    @JvmField val caseId: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (caseId) {

            // -------------------------------------------------------
            // Elementos "type" y "value" del descriptor polimórfico
            // -------------------------------------------------------
            0 -> {
                val builder = p1 as DescriptorBuilder
                // The "type" element is added first, so it takes index 0 and "value" takes index
                // 1.
                DescriptorBuilder.addElement(builder, "type", TextSerializer.descriptor)
                // Whatever baseClass.b() returns is placed between the angle brackets after the
                // Polymorphic prefix.
                val serialName =
                    "kotlinx.serialization.Polymorphic<" + (owner as PolymorphicBaseSerializer).baseClass.b() + ">"
                val kind = SerialKinds.polymorphicValue
                val typeParameters = arrayOf<Descriptor>()

                // Blank names and CLASS kind are rejected with IllegalArgumentException before the
                // value descriptor is built.
                if (serialName.isBlank()) {
                    throw IllegalArgumentException("Blank serial names are prohibited")
                }
                if (kind.equals(StructureKinds.classKind)) {
                    throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                }

                // This builder is new and has no elements, so the value descriptor gets an element
                // count of 0 and no type parameters.
                val valueBuilder = DescriptorBuilder(serialName)
                DescriptorBuilder.addElement(
                    builder,
                    "value",
                    DescriptorImpl(
                        serialName,
                        kind,
                        valueBuilder.elementNames.size,
                        typeParameters.toList(),
                        valueBuilder
                    )
                )
                Unit
            }

            // -------------------------------------------------------
            // Nombre del elemento y serialName de su descriptor
            // -------------------------------------------------------
            1 -> {
                // For index 0 with element name "id" whose descriptor has serialName "kotlin.Int",
                // the result is "id: kotlin.Int". The index must lie within the owner's elements.
                val index = (p1 as Number).toInt()
                owner as DescriptorImpl
                "${owner.elementNames[index]}: ${owner.elementDescriptors[index].serialName()}"
            }

            // -------------------------------------------------------
            // Constructor del descriptor de objeto (sin elementos)
            // -------------------------------------------------------
            2 -> {
                // No elements are added, so the object descriptor has none, and the casts only
                // check the types of p1 and owner.
                p1 as DescriptorBuilder
                (owner as ObjectTypeSerializer).javaClass
                Unit
            }

            // -------------------------------------------------------
            // Nombre del elemento y serialName (descriptor generado)
            // -------------------------------------------------------
            3 -> {
                // Same format as case 1, but the descriptor comes from elementDescriptor(index) on
                // a GeneratedDescriptor.
                val index = (p1 as Number).toInt()
                owner as GeneratedDescriptor
                "${owner.elementNames[index]}: ${owner.elementDescriptor(index).serialName()}"
            }

            // -------------------------------------------------------
            // Elementos first / second / third
            // -------------------------------------------------------
            4 -> {
                val builder = p1 as DescriptorBuilder
                owner as TripleTypeSerializer

                // Element indexes follow call order: first is 0, second is 1 and third is 2.
                DescriptorBuilder.addElement(builder, "first", owner.firstSerializer.descriptor())
                DescriptorBuilder.addElement(builder, "second", owner.secondSerializer.descriptor())
                DescriptorBuilder.addElement(builder, "third", owner.thirdSerializer.descriptor())
                Unit
            }

            // -------------------------------------------------------
            // invoke(Map.Entry) → Boolean: ¿contiene la colección el
            // valor de L_2.f para la vista de la entrada?
            // -------------------------------------------------------
            5 -> {
                val view =
                    (p1 as Map.Entry<*, *>).value as View

                // lectura estática conservada por la inicialización de la clase
                V_2.a
                // The value L_2.f returns for the view is looked up in owner, and the case returns
                // true only if owner contains it.
                val id = L_2.f(view)

                (owner as Collection<*>).contains(id)
            }

            // -------------------------------------------------------
            // Error: emite null en el flujo
            // -------------------------------------------------------
            else -> {
                // The throwable may be null and is otherwise unused. Null is emitted in every
                // case, and the result of tryEmit is not used.
                p1 as Throwable?
                (owner as PagingSignal).signals.tryEmit(null)
                Unit
            }
        }
    }
}
