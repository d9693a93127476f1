/*
 * Extension forms that pass the array on to the one-argument createFloatBuffer and createIntBuffer
 * functions.
 */
package com.belvirex.jp2p.utils

import java.nio.FloatBuffer
import java.nio.IntBuffer

fun FloatArray.createFloatBuffer(): FloatBuffer = createFloatBuffer(this)

fun IntArray.createIntBuffer(): IntBuffer = createIntBuffer(this)
