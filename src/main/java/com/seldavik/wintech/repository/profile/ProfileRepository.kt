/*
 * Declares the profile repository type, which has no members.
 */
package com.seldavik.wintech.repository.profile

interface ProfileRepository
