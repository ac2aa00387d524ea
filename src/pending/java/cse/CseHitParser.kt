package cse

import app.codec.DateFormats
import fr.telrador.benefits.common.model.cse.CseHit
import fr.telrador.benefits.common.model.cse.CseType
import app.adapter.m_2
import app.adapter.n_2
import app.adapter.q_2

object CseHitParser : m_2<CseHit> {
    override fun a(element: n_2): CseHit {
        val json = element.b()
        // Only publishedAt may be absent, giving a null date; the image URL is read from visual,
        // then mobileUrls, then full.
        return CseHit(
            json.i("objectID").h(),
            json.i("clientId").h(),
            json.i("title").h(),
            json.i("readableTypeContent").h(),
            CseType.fromValue(json.i("typeContent").h()),
            json.i("publishedAt")?.h()?.let { DateFormats.parse(it, "yyyy-MM-dd'T'HH:mm:ssXXX") },
            ((json.d.get("visual") as q_2).d.get("mobileUrls") as q_2).i("full").h()
        )
    }
}
