// Stand-in replacement of the app's server, for tests and local runs: the endpoints of the app's MainApiService,
// each doing its work on the state in StubServer.store.
package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.util.UUID

object Api {
    private val s get() = StubServer
    private val db get() = StubServer.store

    private class Route(val method: String, val path: List<String>, val auth: Boolean, val run: (Req, JsonObject) -> Any)

    private val routes = ArrayList<Route>()

    /** "POST a/{id}" matches POST a/5 and puts id=5 in the params; auth routes answer 401 without a known token. */
    private fun on(spec: String, auth: Boolean = true, run: (Req, JsonObject) -> Any) {
        val (m, p) = spec.split(' ')
        routes += Route(m, p.split('/').filter { it.isNotEmpty() }, auth, run)
    }

    fun route(req: Req): Reply {
        val r = routes.firstOrNull { r ->
            r.method == req.method && r.path.size == req.path.size &&
                r.path.indices.all { r.path[it].startsWith("{") || r.path[it] == req.path[it] }
        } ?: return Reply(404, s.json(mapOf("code" to 404, "message" to "No such endpoint")))
        r.path.forEachIndexed { i, seg -> if (seg.startsWith("{")) req.params[seg.trim('{', '}')] = req.path[i] }
        return try {
            val user = if (r.auth) user(req) else JsonObject()
            when (val out = r.run(req, user)) {
                is Reply -> out
                else -> Reply(200, s.json(out))
            }
        } catch (e: HttpError) {
            Reply(e.code, s.json(mapOf("code" to e.code, "message" to e.message)))
        }
    }

    private fun user(req: Req): JsonObject =
        (req.token ?: req.p("authorization"))?.let { s.tokens[it] }?.let { db.get("users", it) } ?: throw HttpError(401, "Authentication token is invalid")

    private fun ok(message: String, data: Any? = null) =
        JsonObject().apply {
            addProperty("success", true); addProperty("message", message)
            data?.let { add("data", s.gson.toJsonTree(it)) }
        }

    private fun fail(message: String) = JsonObject().apply { addProperty("success", false); addProperty("message", message) }

    /** The user as the app sees it: without the password. */
    private fun profile(u: JsonObject) = u.deepCopy().apply { remove("password") }

    private fun login(u: JsonObject): Any {
        val token = UUID.randomUUID().toString()
        s.tokens[token] = u.get("id").asLong
        return ok("Logged in", mapOf("token" to token, "user" to profile(u)))
    }

    private fun userByEmail(email: String?) = db.rows("users").firstOrNull { it.get("email")?.asString.equals(email, true) }

    /** The rows of each table changed after [time] under its add key, the ids removed after it under its remove key. */
    private fun sync(time: Long, vararg tables: Triple<String, String, String?>, fill: JsonObject.() -> Unit = {}): JsonObject {
        val add = JsonObject().apply(fill)
        val remove = JsonObject()
        tables.forEach { (table, addKey, removeKey) ->
            add.add(addKey, s.gson.toJsonTree(db.changedSince(table, time)))
            removeKey?.let { remove.add(it, s.gson.toJsonTree(db.removedSince(table, time))) }
        }
        val data = if (remove.size() > 0) mapOf("add" to add, "remove" to remove) else mapOf("add" to add)
        return ok("Synced", data).apply { addProperty("timestamp", db.clock) }
    }

    /** A table that the app replaces whole: all rows when any changed or went after [time], else none. */
    private fun whole(table: String, time: Long) =
        if (db.changedSince(table, time).isNotEmpty() || db.removedSince(table, time).isNotEmpty()) db.rows(table) else emptyList()

    /** Copies the request's text params (all but [skip]) into [row]. */
    private fun copy(req: Req, row: JsonObject, vararg skip: String) =
        row.apply { req.params.filterKeys { it !in skip }.forEach { (k, v) -> add(k, value(v)) } }

    /** A text param as JSON: a number when it reads back the same as a number, else a string. */
    private fun value(v: String) = v.toBigDecimalOrNull()?.takeIf { it.toString() == v }?.let { JsonPrimitive(it) } ?: JsonPrimitive(v)

    private fun image(req: Req) = req.files["image"]?.let { "uploads/" + UUID.randomUUID() + "-" + it }

    private fun images(productId: Long) = ok("Product images", mapOf("images" to db.rows("productImages")
        .filter { it.get("product_id").asLong == productId }.map { mapOf("id" to it.get("id"), "url" to it.get("url")) }))

    private fun quotationData(q: JsonObject) = mapOf("id" to q.get("id"), "quotation_no" to "Q-${q.get("id")}", "pdf_url" to "api/quotations/${q.get("id")}/pdf")

    private fun body(r: Req) = (r.body as? JsonObject ?: throw HttpError(400, "A JSON body is required")).deepCopy()

    /** Stores the quotation of the request's body as a new one, or under its id when [update]. */
    private fun saveQuotation(r: Req, u: JsonObject, update: Boolean): Any {
        val q = body(r).apply { if (!update) remove("id"); addProperty("user_id", u.get("id").asLong) }
        if (update && db.get("quotations", q.get("id")?.takeIf { !it.isJsonNull }?.asLong ?: 0) == null) return fail("Quotation not found")
        return ok(if (update) "Quotation updated" else "Quotation generated", quotationData(db.put("quotations", q)))
    }

    init {
        // ---- account
        on("POST api/login", auth = false) { r, _ ->
            userByEmail(r.p("email"))?.takeIf { it.get("password").asString == r.p("password") }?.let { login(it) }
                ?: fail("Invalid email or password")
        }
        on("POST api/password/forgot", auth = false) { r, _ ->
            val u = userByEmail(r.p("email")) ?: return@on fail("No account with this email")
            val code = (100000..999999).random().toString()
            s.codes[u.get("email").asString] = code
            s.outbox += Mail(u.get("email").asString, "Password reset code", "Your one-time code is $code")
            ok("A one-time code was sent to your email")
        }
        on("POST api/password/verify-otp", auth = false) { r, _ ->
            val u = userByEmail(r.p("email"))
            if (u == null || r.p("code") == null || s.codes[u.get("email").asString] != r.p("code")) return@on fail("Invalid or expired code")
            s.codes.remove(u.get("email").asString)
            login(u)
        }
        on("POST api/password/change") { r, u ->
            u.addProperty("password", r.s("password")); db.put("users", u)
            ok("Password changed")
        }
        on("POST api/logout") { r, _ ->
            s.tokens.remove(r.token ?: "")
            db.rows("devices").filter { it.get("uuid").asString == r.p("uuid") }.forEach { db.remove("devices", it.get("id").asLong) }
            ok("Logged out")
        }
        on("GET api/profile") { _, u -> ok("User profile", mapOf("token" to null, "user" to profile(u))) }
        on("POST api/device/register") { r, u ->
            val row = db.rows("devices").firstOrNull { it.get("uuid").asString == r.s("uuid") } ?: JsonObject()
            db.put("devices", copy(r, row).apply { addProperty("user_id", u.get("id").asLong) })
            ok("Device registered")
        }

        // ---- sync
        on("GET api/sync") { r, _ ->
            val t = r.l("timestamp")
            sync(
                t, Triple("categories", "categoryList", "categoryIds"), Triple("products", "productList", "productIds"),
                Triple("terms", "termsList", "termsIds"), Triple("regions", "regionList", "regionIds"),
                Triple("boughtStandards", "boughtStandardList", "boughtStandardIds"),
                Triple("techSpecImages", "techSpecImageList", "techSpecImageIds"),
                Triple("annexures", "annexureList", "annexureIds")
            ) {
                db.changedSince("business", t).firstOrNull()?.let { add("business", it) }
                add("stateList", s.gson.toJsonTree(whole("states", t)))
                add("appSettings", s.gson.toJsonTree(whole("settings", t)))
            }
        }
        on("GET api/users/sync") { r, _ -> sync(r.l("timestamp"), Triple("salespersons", "sales_man_list", null)) }
        on("GET api/customers/sync") { r, _ -> sync(r.l("timestamp"), Triple("customers", "customer_list", "customer_ids")) }
        on("GET api/inquiries/sync") { r, _ -> sync(r.l("timestamp"), Triple("inquiries", "inquiry_list", "inquiry_ids")) }

        // ---- customers: the body is a Customer
        on("POST api/customers/create") { r, _ ->
            ok("Customer created", mapOf("customer" to db.put("customers", body(r).apply { remove("id") })))
        }
        on("POST api/customers/update") { r, _ ->
            val c = body(r)
            if (db.get("customers", c.get("id")?.asLong ?: 0) == null) return@on fail("Customer not found")
            ok("Customer updated", mapOf("customer" to db.put("customers", c)))
        }

        // ---- inquiries
        on("GET api/inquiries/detail") { r, _ ->
            val i = db.get("inquiries", r.l("inquiry_id")) ?: return@on fail("Inquiry not found")
            ok("Inquiry detail", mapOf("inquiry" to i, "customer" to i.get("customer_id")?.takeIf { !it.isJsonNull }?.let { db.get("customers", it.asLong) }))
        }
        on("POST api/inquiries/assign") { r, _ ->
            if (db.get("salespersons", r.l("assigned_to")) == null) return@on fail("Salesperson not found")
            db.update("inquiries", r.l("inquiry_id")) { copy(r, it, "inquiry_id") }
                ?.let { ok("Inquiry assigned", mapOf("inquiry" to it)) } ?: fail("Inquiry not found")
        }
        on("POST api/inquiries/status") { r, _ ->
            db.update("inquiries", r.l("inquiry_id")) { copy(r, it, "inquiry_id") }
                ?.let { ok("Inquiry status updated", mapOf("inquiry" to it)) } ?: fail("Inquiry not found")
        }

        // ---- products
        on("GET api/products/images") { r, _ -> if (db.get("products", r.l("product_id")) == null) fail("Product not found") else images(r.l("product_id")) }
        on("POST api/products/create") { r, _ ->
            val p = copy(r, JsonObject(), "product_id").apply { image(r)?.let { addProperty("image", it) } }
            ok("Product created", mapOf("product" to db.put("products", p)))
        }
        // Only the parts present change; without the Authorization header the token may come as the part "authorization".
        on("POST api/products/update") { r, _ ->
            db.update("products", r.l("product_id")) { copy(r, it, "product_id", "authorization"); image(r)?.let { i -> it.addProperty("image", i) } }
                ?.let { ok("Product updated", mapOf("product" to it)) } ?: fail("Product not found")
        }
        on("POST api/products/remove") { r, _ ->
            db.remove("products", r.l("product_id"))?.let { ok("Product removed", mapOf("product_id" to it.get("id"))) } ?: fail("Product not found")
        }
        on("POST api/products/images/add") { r, _ ->
            val id = r.l("product_id")
            if (db.get("products", id) == null) return@on fail("Product not found")
            db.put("productImages", JsonObject().apply {
                addProperty("product_id", id); addProperty("url", image(r) ?: throw HttpError(400, "image is required"))
            })
            images(id)
        }
        on("POST api/products/images/remove") { r, _ ->
            db.remove("productImages", r.l("image_id"))?.let { images(it.get("product_id").asLong) } ?: fail("Image not found")
        }

        // ---- terms
        on("POST api/terms/create") { r, _ ->
            ok("Terms created", mapOf("terms" to db.put("terms", JsonObject().apply { addProperty("title", r.s("title")) })))
        }
        on("POST api/terms/update") { r, _ ->
            db.update("terms", r.l("terms_id")) { it.addProperty("title", r.s("title")) }?.let { ok("Terms updated", mapOf("terms" to it)) }
                ?: fail("Terms not found")
        }
        on("POST api/terms/remove") { r, _ ->
            db.remove("terms", r.l("terms_id"))?.let { ok("Terms removed", mapOf("terms_id" to it.get("id"))) } ?: fail("Terms not found")
        }

        // ---- business
        on("POST api/business/bank") { r, _ ->
            val b = db.rows("business").firstOrNull() ?: return@on fail("No business")
            ok("Bank details updated", mapOf("business" to db.put("business", copy(r, b, "id"))))
        }

        // ---- quotations: the body is a QuotationRequest
        on("POST api/quotations/generate") { r, u -> saveQuotation(r, u, false) }
        on("POST api/quotations/update") { r, u -> saveQuotation(r, u, true) }
        on("GET api/quotations/{quotation_id}/pdf") { r, _ ->
            db.get("quotations", r.l("quotation_id"))?.let { Reply(200, Pdf.of(it), "application/pdf") } ?: throw HttpError(404, "Quotation not found")
        }
        on("POST api/quotations/mail") { r, u ->
            val q = db.get("quotations", r.l("quotation_id")) ?: return@on fail("Quotation not found")
            val to = customerOf(q)?.get("email")?.asString ?: u.get("email").asString
            s.outbox += Mail(to, "Quotation Q-${q.get("id")}", Pdf.lines(q).joinToString("\n"))
            ok("Mail sent to $to")
        }
    }

    fun customerOf(q: JsonObject) = q.get("customer_id")?.takeIf { !it.isJsonNull }?.let { db.get("customers", it.asLong) }
}

/** A minimal one-page PDF written by hand from the stored quotation: its customer, lines and terms. */
object Pdf {
    private val db get() = StubServer.store

    fun lines(q: JsonObject): List<String> {
        val out = arrayListOf("Quotation Q-${q.get("id")}", "Customer: " + (Api.customerOf(q)?.get("name")?.asString ?: "-"))
        var total = 0.0
        listOf("products" to "Products", "foc_products" to "Free of cost", "optional_products" to "Optional").forEach { (key, title) ->
            val items = q.getAsJsonArray(key)?.map { it.asJsonObject } ?: emptyList()
            if (items.isNotEmpty()) out += "$title:"
            items.forEach {
                val qty = it.get("quantity")?.asDouble ?: 0.0
                val price = if (key == "foc_products") 0.0 else it.get("price")?.asDouble ?: 0.0
                if (key == "products") total += qty * price
                out += "  ${it.get("name")?.asString} : $qty x $price = ${qty * price}"
            }
        }
        out += "Total: $total ${q.get("currency")?.asString ?: ""}"
        q.getAsJsonArray("terms_ids")?.mapNotNull { db.get("terms", it.asLong)?.get("title")?.asString }?.forEach { out += "Term: $it" }
        return out
    }

    fun of(q: JsonObject): ByteArray {
        val text = lines(q).take(60).joinToString("") { "(" + it.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj T* " }
        val content = "BT /F1 10 Tf 12 TL 40 800 Td $text ET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${content.length} >>\nstream\n$content\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        )
        // One byte per character (ISO-8859-1), so string lengths are byte offsets.
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }
}
