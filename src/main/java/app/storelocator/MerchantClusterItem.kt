/*
 * Map cluster item for a merchant at given coordinates. Its identity comes only from the supplied
 * UUID: equals and hashCode use uuid alone, so items with equal ids match whatever their merchant
 * or position. Title, snippet and z-index are all null.
 */
package app.storelocator

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import fr.telrador.benefits.common.model.open.Merchant
import java.util.UUID

class MerchantClusterItem(
    val merchant: Merchant,
    val latitude: Double,
    val longitude: Double,
    id: UUID
) : ClusterItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check means subclass instances never compare equal to a
        // MerchantClusterItem.
        if (other?.javaClass != MerchantClusterItem::class.java) return false
        other as MerchantClusterItem
        if (uuid != other.uuid) return false
        return true
    }

    /**
     * Built fresh on each call from the two stored coordinates.
     */
    override fun getPosition(): LatLng {
        return LatLng(latitude, longitude)
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    override fun getTitle(): String? {
        return null
    }

    override fun getSnippet(): String? {
        return null
    }

    override fun getZIndex(): Float? {
        return null
    }

    val uuid: UUID

    init {
        this.uuid = id
    }
}
