/*
 * Event carrying a single step number.
 */
package com.lanmedor.sdk.data.eventbus

class CommunityStepCompletion(val step: Int)
