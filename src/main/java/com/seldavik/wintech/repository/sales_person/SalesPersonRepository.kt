/*
 * Declares the sales person repository type, which has no members.
 */
package com.seldavik.wintech.repository.sales_person

interface SalesPersonRepository
