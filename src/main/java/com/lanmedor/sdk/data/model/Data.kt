/*
 * Wraps a list of guidelines, which the constructor requires.
 */
package com.lanmedor.sdk.data.model

import java.io.Serializable

class Data(var guidelines: ArrayList<GuideLineModel>) : Serializable
