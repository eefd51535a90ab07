/*
 * Declares the notification repository type, which has no members.
 */
package com.seldavik.wintech.repository.notitifcation

interface NotificationRepository
