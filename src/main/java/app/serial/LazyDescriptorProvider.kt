/*
 * Computes one value on request from the single source object it holds, with caseId choosing
 * which. The results are serializer descriptors, a first type argument's classifier, a
 * descriptor-derived value, a BigInteger, a fragment or ViewModelStoreOwner, a paging event, or a
 * flow signal. Each case casts source to the type it needs, so caseId and the source type must
 * match or invoke throws ClassCastException. The descriptor cases pass a SerialDescriptorLambda to
 * FileSizeFormatter.buildDescriptor as the element builder.
 */
package app.serial

import androidx.lifecycle.ViewModelStoreOwner

import collectionsupport.ListExtensions

import com.elravik.socialmediadownloader.ui.fragments.home.HomeFragment
import com.elravik.socialmediadownloader.ui.fragments.videos.videos.VideosFragment

import descriptors.ContextualDescriptor
import descriptors.Descriptor
import descriptors.DescriptorImpl
import descriptors.SerialKinds
import descriptors.StructureKinds

import ids.CompositeId

import java.math.BigInteger
import java.util.ArrayList

import kotlin.jvm.internal.Lambda

import paging.LoadEvent
import paging.LoadKind
import paging.PageEvent
import paging.PageFetcher
import paging.PageSnapshot
import paging.PagingState

import serialinternal.DescriptorSupport
import serialinternal.ObjectTypeSerializer
import serialinternal.ResolvedType

import support.FileSizeFormatter

class LazyDescriptorProvider(
    @JvmField val source: Any?,
    @JvmField val caseId: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when (caseId) {

            // Descriptor polimórfico
            0 -> {
                val type = source as PolymorphicBaseSerializer
                FileSizeFormatter.buildDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    SerialKinds.polymorphic,
                    arrayOf<Descriptor>(),
                    SerialDescriptorLambda(type, 0)
                ).run {
                    // SerialDescriptorLambda case 0 supplies the type and value elements, and the
                    // built descriptor is then paired with the base class.
                    ContextualDescriptor(this, type.baseClass)
                }
            }

            // Clasificador del primer argumento de tipo
            1 -> {
                // Only the first element is used, and an empty list throws
                // IndexOutOfBoundsException here.
                val types = source as ArrayList<*>
                ((types[0]) as ResolvedType).classifier()
            }

            // Valor derivado del descriptor y sus parámetros de tipo
            2 -> {
                val descriptor = source as DescriptorImpl
                DescriptorSupport.hashCodeFor(
                    descriptor,
                    descriptor.typeParameterDescriptors
                )
            }

            // Descriptor de Unit
            3 -> {
                FileSizeFormatter.buildDescriptor(
                    "kotlin.Unit",
                    StructureKinds.objectKind,
                    arrayOf<Descriptor>(),
                    SerialDescriptorLambda(source as ObjectTypeSerializer, 2)
                )
            }

            // BigInteger combinado
            4 -> {
                val value = source as CompositeId

                // Packs three parts 32 bits apart. For high 1, middle 0 and low 5: shifting 1 left
                // by 32 gives 4294967296, or 0 keeps it, a second shift gives 2^64, and or 5
                // yields 2^64 + 5.
                BigInteger.valueOf(value.high)
                    .shiftLeft(32)
                    .or(BigInteger.valueOf(value.middle))
                    .shiftLeft(32)
                    .or(BigInteger.valueOf(value.low))
            }

            // HomeFragment
            5 -> source as HomeFragment

            // ViewModelStoreOwner del proveedor anidado
            6 -> (source as LazyDescriptorProvider).invoke() as ViewModelStoreOwner

            // VideosFragment
            7 -> source as VideosFragment

            // ViewModelStoreOwner del proveedor anidado
            8 -> (source as LazyDescriptorProvider).invoke() as ViewModelStoreOwner

            // Evento de carga REFRESH, o null
            9 -> {
                // Reads the snapshot the fetcher's flow holder has at call time, once.
                val snapshot = (source as PageFetcher).pageState.flowHolder.value as PageSnapshot
                // The picked element may be null, and a null or any event other than a LoadEvent
                // of kind REFRESH yields null.
                val event = ListExtensions.elementOrNull(snapshot.items()) as PageEvent?

                if (event != null && event is LoadEvent && event.loadType == LoadKind.REFRESH) event else null
            }

            // Emite Unit en el flujo
            else -> {
                (source as PagingState).triggerFlow.tryEmit(Unit)
                // The tryEmit result is not used, so this case returns Unit either way.
                Unit
            }
        }
    }
}
