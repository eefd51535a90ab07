/*
 * Defines the closed set of requests the quotation screen can raise, each a
 * MakeQuotationStateEvent carrying only the id, URL or quotation it needs. Every event returns the
 * same "Error" text from errorInfo and its own type name from toString.
 */
package com.seldavik.wintech.ui.make_quotation.state

import com.seldavik.wintech.ui.make_quotation.MakeQuotationActivity
import com.seldavik.wintech.util.StateEvent

/**
 * Because the class is sealed, a when over these events can be exhaustive without an else branch.
 */
sealed class MakeQuotationStateEvent : StateEvent {

    /**
     * A plain class with no fields, so two instances are equal only if they are the same object.
     */
    class GetCategoryFromDbEvent : MakeQuotationStateEvent() {

        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "GetCategoryFromDbEvent"
        }
    }

    /**
     * As a data class, two events with the same categoryId compare equal, but toString is
     * overridden, so GetProductListEvent(5) prints as "GetProductListEvent" without the id.
     */
    data class GetProductListEvent(val categoryId: Long) : MakeQuotationStateEvent() {

        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "GetProductListEvent"
        }
    }

    data class GetProductWithCategoryListEvent(val categoryId: Long) : MakeQuotationStateEvent() {

        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "GetProductWithCategoryListEvent"
        }
    }

    /**
     * The quotation is held by reference, and this plain class compares by identity, so two events
     * wrapping equal quotations are still unequal.
     */
    class GenerateQuotationEvent(val quotation: MakeQuotationActivity.Quotation) : MakeQuotationStateEvent() {

        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "GenerateQuotationEvent"
        }
    }

    /**
     * Carries the same quotation type as GenerateQuotationEvent; only the event type tells the two
     * requests apart.
     */
    class UpdateQuotationEvent(val quotation: MakeQuotationActivity.Quotation) : MakeQuotationStateEvent() {

        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "UpdateQuotationEvent"
        }
    }

    class GetTermsDataEvent : MakeQuotationStateEvent() {

        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "GetTermsDataEvent"
        }
    }

    class GetBoughtStandardListEvent : MakeQuotationStateEvent() {

        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "GetBoughtStandardListEvent"
        }
    }

    class GetTechSpecImageListEvent : MakeQuotationStateEvent() {

        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "GetTechSpecImageListEvent"
        }
    }

    /**
     * Equality depends on pdfUrl alone, and the URL is left out of toString.
     */
    data class GetPDFInputStreamEvent(val pdfUrl: String) : MakeQuotationStateEvent() {

        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "GetPDFInputStreamEvent"
        }
    }

    /**
     * Keyed by quotationId, so two events for the same id compare equal.
     */
    data class SendPdfInMailEvent(val quotationId: Long) : MakeQuotationStateEvent() {

        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "SendPdfInMailEvent"
        }
    }
}
