package com.seldavik.wintech.repository.customer

interface CustomerRepository
