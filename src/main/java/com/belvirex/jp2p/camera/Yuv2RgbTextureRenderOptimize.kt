/*
 * Renders planar 4:2:0 YUV video frames (a full-size Y plane plus half-width, half-height U and V
 * planes) into a GLTextureView with OpenGL ES 3. Frames enter through setFrameData(RtcVideoFrame)
 * and are posted to a private HandlerThread. There they are checked against the plane sizes and
 * copied into direct ByteBuffers under frameLock, and then a render is requested. On the GL
 * thread, onSurfaceCreated builds the shader program, three luminance textures and a VAO for a
 * full-screen quad. onDrawFrame uploads the latest planes under the same lock and converts them to
 * RGB in the fragment shader. Snapshots run on the same handler thread, so they are serialized
 * with buffer copies.
 */
package com.belvirex.jp2p.camera

import android.graphics.Bitmap
import android.graphics.Matrix
import android.opengl.GLES20
import android.opengl.GLES30
import android.os.Handler
import android.os.HandlerThread
import com.belvirex.jp2p.bean.RtcVideoFrame
import com.belvirex.jp2p.gles.GLTextureView
import com.belvirex.jp2p.gles.GLViewRenderer
import com.belvirex.jp2p.utils.createFloatBuffer
import com.belvirex.jp2p.utils.createIntBuffer
import com.belvirex.sdk.logger.LogUtils
import java.nio.ByteBuffer
import unnamed.YuvSnapshotHelper

class Yuv2RgbTextureRenderOptimize(private val surfaceView: GLTextureView) : GLViewRenderer {
    companion object {
        val TAG by lazy { Yuv2RgbTextureRender::class.simpleName }

        /**
         * Message what code for frames queued on the handler; the callback ignores messages with
         * any other what.
         */
        const val RECEIVED_FRAME = 0x15f91

        //使用顶点索引法进行绘制
        private val POINT_RECT_DATA2 = floatArrayOf(
            1.0f, 1.0f, 0.0f, 1.0f, 0.0f,
            1.0f, -1.0f, 0.0f, 1.0f, 1.0f,
            -1.0f, -1.0f, 0.0f, 0.0f, 1.0f,
            -1.0f, 1.0f, 0.0f, 0.0f, 0.0f
        )

        //顶点索引
        private val indeices = intArrayOf(
            0, 1, 3,  // 第一个三角形
            1, 2, 3 // 第二个三角形
        )

        //单位矩阵, 与任何矩阵相乘都为自身
        private var UnitMatrix = floatArrayOf(
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f
        )

        //顶点着色器程序
        private const val VERTEX_SHADER = "#version 300 es\n" +
                "            layout(location = 0) in vec4 a_Position;\n" +
                "            layout(location = 1) in vec2 aTexture;\n" +
                "            out vec2 vTexture;\n" +
                "            void main()\n" +
                "            {\n" +
                "                // 矩阵与向量相乘得到最终的位置\n" +
                "                gl_Position = a_Position;\n" +
                "                vTexture = aTexture;\n" +
                "            \n" +
                "            }\n" +
                "    "
        /**
         * Samples Y, U and V at the same coordinate, so each chroma texel covers a 2x2 block of
         * luma. With sharpening on, edge = 5y minus the four neighbours, and mix moves y by
         * strength*(4y - neighbours), so flat areas are unchanged. The strength is 0.15 +
         * (scale-1)*0.1, clamped to 0.15..0.30 (scale 2 gives 0.25), and is cut by up to 30% as y
         * drops below 0.4. mat3 is column-major: r = 1.164*(y-0.0627) + 1.596v, g =
         * 1.164*(y-0.0627) - 0.391u - 0.813v, b = 1.164*(y-0.0627) + 2.018u, then mix(gray, rgb,
         * 1.02) pushes colour 2% away from grey.
         */
        private const val FRAGMENT_SHADER = "#version 300 es\n"+
                "        precision highp float;\n" +
                "        out vec4 FragColor;\n" +
                "        in vec2 vTexture;\n" +
                "        uniform sampler2D textureY;\n" +
                "        uniform sampler2D textureU;\n" +
                "        uniform sampler2D textureV;\n" +
                "        uniform vec2 yTexelSize;\n" + // (1/width, 1/height)
                "        uniform float u_useOpt;\n" + // 1.0=remove green (true) 0.0 = origin

                "        uniform float u_useSharpen;\n" +      // 1.0 = open Y sharpen (0=close)
                "        uniform float u_scale;\n" +            // current zoom scale (1.0+)

                "        const mat3 BT601 = mat3(\n" +
                "            1.164, 1.164, 1.164,\n" +           // Y coefficients
                "            0.0, -0.391, 2.018,\n" +            // U coefficients
                "            1.596, -0.813, 0.0\n" +              // V coefficients (这个可调绿色)
                "        );\n" +
                "        void main() {\n" +
                "            float y = texture(textureY, vTexture).r;\n" +
                "            if (u_useSharpen > 0.5) {\n" +
                "                vec2 t = yTexelSize;\n" +

                "                float up = texture(textureY, vTexture + vec2(0.0, -t.y)).r;\n" +
                "                float dn = texture(textureY, vTexture + vec2(0.0, t.y)).r;\n" +
                "                float lf = texture(textureY, vTexture + vec2(-t.x, 0.0)).r;\n" +
                "                float rt = texture(textureY, vTexture + vec2(t.x, 0.0)).r;\n" +

                "                float edge = 5.0 * y - (up + dn + lf + rt);\n" +
                "                float baseStrength = clamp(0.15 + (u_scale - 1.0) * 0.1, 0.15, 0.30);\n" +
                "                float darkness = 1.0 - smoothstep(0.0, 0.4, y);\n" +
                "                float adaptiveStrength = baseStrength * (1.0 - darkness * 0.3);\n" +
                "                y = clamp(mix(y, edge, adaptiveStrength), 0.0, 1.0);\n" +
                "            }\n" +
                "\n" +
                "            float u = texture(textureU, vTexture).r - 0.5;\n" +
                "            float v = texture(textureV, vTexture).r - 0.5;\n" +
                "            vec3 rgb;\n" +
                "            if (u_useOpt > 0.5) {\n" +
                "                rgb = BT601 * vec3(y - 0.0627, u, v);\n" +
                "                float gray = dot(rgb, vec3(0.299, 0.587, 0.114));\n" +
                "                rgb = mix(vec3(gray), rgb, 1.02);\n" +  //通过微调饱和度去除绿意
                "            } else {\n" +
                "                rgb = vec3(y + 1.402 * v, y - 0.344136 * u - 0.714136 * v, y + 1.772 * u);\n" +
                "            }\n" +
                "            FragColor = vec4(rgb, 1.0);\n" +
                "        }\n" +
                "    "

        /**
         * Same sampling as the main shader but with BT.709 coefficients, no offset on Y, no
         * sharpening and no saturation step; it declares only the three sampler uniforms.
         */
        private const val FRAGMENT_SHADER_BT709 = "#version 300 es\n" +
                "        precision highp float;\n" +
                "        out vec4 FragColor;\n" +
                "        in vec2 vTexture;\n" +
                "        uniform sampler2D textureY;\n" +
                "        uniform sampler2D textureU;\n" +
                "        uniform sampler2D textureV;\n" +
                "        void main() {\n" +
                "            float y,u,v;\n" +
                "            vec3 rgb;\n" +
                "            y = texture(textureY, vTexture).r;\n" +
                "            u = texture(textureU, vTexture).r - 0.5;\n" +
                "            v = texture(textureV, vTexture).r - 0.5;\n" +
                "            rgb.r = y + 1.5748 * v;\n" +
                "            rgb.g = y - 0.187324 * u - 0.468124 * v;\n" +
                "            rgb.b = y + 1.8556 * u;\n" +
                "            FragColor = vec4(rgb, 1.0);\n" +
                "        }\n" +
                "    "

        private const val U_MATRIX = "u_Matrix"
    }


    /**
     * Started in init; every frame copy and every snapshot conversion runs on this thread's
     * looper, one message at a time.
     */
    private val handlerThread by lazy {
        HandlerThread("rtc thread")
    }
    /**
     * Returns false, so the Handler's own handleMessage also sees the message; frames whose obj is
     * not an RtcVideoFrame are dropped silently.
     */
    private val callBack by lazy {
        Handler.Callback {
            if (it.what == RECEIVED_FRAME) {
                if (it.obj is RtcVideoFrame) {
                    val rtcVideoFrame = it.obj as RtcVideoFrame
                    setFrameData(
                        rtcVideoFrame.picture_width.toInt(),
                        rtcVideoFrame.picture_height.toInt(),
                        rtcVideoFrame.data_y,
                        rtcVideoFrame.data_u,
                        rtcVideoFrame.data_v,
                        rtcVideoFrame.timestamp
                    )
                }
            }
            false
        }
    }

    /**
     * Built lazily, so the looper is read only after init has started the thread.
     */
    private val handler by lazy {
        Handler(handlerThread.looper, callBack)
    }


    /**
     * Returns a shader id, or 0 if creation or compilation fails; a failed shader is deleted here
     * and its info log is written to the debug log.
     */
    private fun compileShader(type: Int, shaderText: String): Int {
        //以下操作为创建顶点着色器与片段着色器
        val shser = GLES20.glCreateShader(type)

        if (shser == 0) {
            LogUtils.d(TAG, " 创建失败")
            return 0
        }

        GLES20.glShaderSource(shser, shaderText)
        GLES20.glCompileShader(shser)

        val compileStatus = intArrayOf(1)
        GLES20.glGetShaderiv(shser, GLES20.GL_COMPILE_STATUS, compileStatus, 0)

        LogUtils.d(TAG, " compileShader: ${compileStatus[0]}")

        if (compileStatus[0] == 0) {
            LogUtils.d(
                TAG,
                " 编译失败: ${GLES20.glGetShaderInfoLog(shser)}"
            )
            GLES20.glDeleteShader(shser)
            return 0
        }

        return shser
    }

    /**
     * Volatile because activate/deactivate may run on any thread, while updateFrameBuffers reads
     * it on the handler thread.
     */
    @Volatile
    private var active: Boolean = true

    /**
     * While inactive, incoming frames are still validated and reported to onVideoSizeChange but
     * not copied, so the last frame stays in the buffers.
     */
    fun deactivate() {
        active = false
        surfaceView.resetMinSurfaceBufferSize()
    }

    fun activate() {
        active = true
    }

    private var surfaceWidth: Int = 0
    private var surfaceHeight: Int = 0


    /**
     * Called on the handler thread for every frame that passes the size checks, not only when the
     * size changes, and before the isReady and active checks.
     */
    internal var onVideoSizeChange:((width: Int, height: Int)->Unit)? = null


    /**
     * put consumes src (its position moves to its limit), and flip sets dst's limit to the bytes
     * copied and its position to 0, which is where glTexImage2D starts reading.
     */
    private fun copyPlane(src: ByteBuffer, dst: ByteBuffer?) {
        if (dst == null) return
        dst.clear()

        dst.put(src)
        dst.flip()
    }

    // 按默认 GL_UNPACK_ALIGNMENT(4) 计算 glTexImage2D 读取的最少字节数
    private fun planeBytesRequired(w: Int, h: Int): Long {
        // Non-positive sizes need no bytes; this happens for U and V when the frame is 1 pixel
        // wide or tall, since w/2 is then 0.
        if (w <= 0 || h <= 0) return 0L
        // Every row but the last is padded to a multiple of 4: w=10, h=4 gives rowStride 12 and
        // 12*3+10 = 46 bytes; w=3, h=2 gives 4*1+3 = 7.
        val rowStride = (w.toLong() + 3) / 4 * 4
        return rowStride * (h - 1) + w
    }

    /**
     * Reuses current when it is large enough, otherwise allocates a new direct buffer; contents
     * are not kept, since copyPlane clears the buffer before writing.
     */
    private fun ensurePlaneBuffer(
        current: ByteBuffer?,
        requiredCapacity: Int
    ): ByteBuffer {
        return if (current != null && current.capacity() >= requiredCapacity) {
            current
        } else {
            ByteBuffer.allocateDirect(requiredCapacity)
        }
    }

    /**
     * Set at the end of onSurfaceCreated; until then updateFrameBuffers drops frames after
     * reporting their size.
     */
    private var isReady = false

    /**
     * Reads the view's transform and returns its X scale, at least 1, so sharpening grows with
     * zoom; called only from onDrawFrame on the GL thread.
     */
    private fun getCurrentTransformScale(): Float {
        surfaceView.getTransform(transformMatrix)
        transformMatrix.getValues(transformValues)
        return transformValues[Matrix.MSCALE_X].coerceAtLeast(1f)
    }

    /**
     * Returns the linked program id, or 0 if the program cannot be created or linking fails, in
     * which case the program is deleted.
     */
    private fun linkProgram(VertexShader: Int, FragmentShader: Int): Int {
        val program = GLES20.glCreateProgram()
        if (program == 0) {
            LogUtils.d(TAG, " 创建OpenGL程序对象失败")
            return 0
        }
        //顶点着色器程序链接到OpenGL程序对象中
        GLES20.glAttachShader(program, VertexShader)
        //片段着色器程序链接到OpenGL程序对象中
        GLES20.glAttachShader(program, FragmentShader)

        GLES20.glLinkProgram(program)

        val linkStatus = intArrayOf(1)

        GLES20.glGetProgramiv(
            program,
            GLES20.GL_LINK_STATUS,
            linkStatus, 0
        )
        LogUtils.d(TAG, " linkProgram: ${linkStatus[0]}")

        if (linkStatus[0] == 0) {
            GLES20.glDeleteProgram(program)
            LogUtils.d(TAG, " 编译失败")
            return 0
        }
        return program
    }

    private var programId: Int = 0
    /**
     * Used by onDrawFrame when BT.709 is enabled.
     */
    private var programId2: Int = 0

    /**
     * Uniform locations are looked up once after linking; GL ignores glUniform calls on location
     * -1, so a uniform the compiler removed causes no error.
     */
    private var useOptHandle = 0
    private var useSharpenHandle = 0
    private var yTexelSizeHandle = 0
    private var scaleHandle = 0
    /**
     * Holds the Y, U and V textures, bound to texture units 0, 1 and 2 in that order.
     */
    private val textures = IntArray(3) // 创建纹理

    /**
     * Deleting the shaders after linking only flags them; GL frees them once the program no longer
     * holds them. The program is left current, which the glUniform1i calls in onSurfaceCreated
     * rely on.
     */
    private fun makeProgram(vertexCode: String, fragmentCode: String): Int {
        //创建顶点着色器
        val VertexShader = compileShader(GLES20.GL_VERTEX_SHADER,vertexCode)
        //创建片段着色器
        val FragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentCode)
        //创建OpenGL着色器程序对象，并进行链接。
        val program = linkProgram(VertexShader,FragmentShader)
        //创建成功以后删除编译后的顶点着色器与片段着色器
        GLES20.glDeleteShader(VertexShader)

        GLES20.glDeleteShader(FragmentShader)
        //创建成功以后进行OpenGL进行绑定
        GLES20.glUseProgram(program)

        return program
    }

    /**
     * Runs on the GL thread and must finish before frames are accepted, since it sets isReady
     * last.
     */
    override fun onSurfaceCreated() {

        programId = makeProgram(VERTEX_SHADER, FRAGMENT_SHADER)

        useOptHandle = GLES20.glGetUniformLocation(programId, "u_useOpt")

        useSharpenHandle = GLES20.glGetUniformLocation(programId, "u_useSharpen")

        yTexelSizeHandle = GLES20.glGetUniformLocation(programId, "yTexelSize")

        scaleHandle = GLES20.glGetUniformLocation(programId, "u_scale")

        // Ties each sampler to the texture unit that onDrawFrame activates for that plane.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, "textureY"), 0)

        GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, "textureU"), 1)

        GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, "textureV"), 2)

        //创建成功以后进行OpenGL进行绑定
        GLES20.glUseProgram(programId)

        // Creates the three plane textures whose ids onDrawFrame binds.
        GLES20.glGenTextures(3, textures, 0)

        // 初始化纹理
        for (i in 0 until 3) {
            // Each texture gets a 4x4 level 0, so it is defined before the first frame arrives.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i])

            // 设置纹理参数
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
            // Clamping keeps the sharpening taps at the frame edge from wrapping to the opposite
            // side.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
            // A non-mipmap minification filter keeps a texture that has only level 0 complete;
            // with the mipmap default it would sample as black.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)

            // 设置默认黑色数据
            val defaultData = ByteArray(4 * 4) { 0 }

            GLES20.glTexImage2D(
                GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, 4, 4, 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(defaultData)
            )
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        }

        // The VAO records the vertex layout and index buffer once, so onDrawFrame only needs to
        // bind it.
        useVaoVboAndEbo()

        isReady = true
        // 把背景色调整为黑色
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        LogUtils.d(TAG, "Default texture color set to black")
    }

    /**
     * Keeps the viewport matching the surface; the quad spans all of clip space, so the video is
     * stretched to the full surface.
     */
    override fun onSurfaceChanged(surfaceWidth: Int, surfaceHeight: Int) {
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight)
        this.surfaceHeight = surfaceHeight
        this.surfaceWidth = surfaceWidth
    }

    // 使用vao vbo ebo
    private val vbo = IntArray(2)
    /**
     * Each array holds a single buffer id created in useVaoVboAndEbo.
     */
    private val ebo = IntArray(1)
    /**
     * onDrawFrame binds only element 0.
     */
    private val vao = IntArray(2)

    /**
     * Written on the handler thread under frameLock; read on the GL thread under the lock and by
     * snapshots on the handler thread.
     */
    @Volatile
    private var width_ = 0

    @Volatile
    private var height_ = 0

    /**
     * Direct buffers owned by this renderer; each plane's reference is replaced only under
     * frameLock, together with the size.
     */
    @Volatile
    private var bufferY: ByteBuffer? = null

    @Volatile
    private var bufferU: ByteBuffer? = null

    @Volatile
    private var bufferV: ByteBuffer? = null

    // Held while the buffers are filled and swapped on the handler thread, and while the GL thread
    // uploads them, so a draw never sees a half-copied buffer or a size that does not match it.
    private val frameLock = Any()

    /**
     * Scratch objects reused by getCurrentTransformScale on every draw, so drawing allocates
     * nothing for them.
     */
    private val transformMatrix = Matrix()
    private val transformValues = FloatArray(9)

    /**
     * Uploads and draws under one lock, so the three planes and width_/height_ always come from
     * the same frame.
     */
    override fun onDrawFrame() {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        synchronized(frameLock) {
            // Before the first frame, this binds the placeholder textures and returns from
            // onDrawFrame, so only the cleared colour is shown; leaving synchronized by return
            // releases the lock.
            if (bufferY == null || bufferU == null || bufferV == null
                || width_ == 0 || height_ == 0) {

                GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0])

                GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[1])

                GLES20.glActiveTexture(GLES20.GL_TEXTURE2)
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[2])
                return
            }

            // The program choice and uniforms are re-applied on every draw, so a setter takes
            // effect on the next draw.
            if (enableBt709) {
                GLES20.glUseProgram(programId2)
            } else {
                GLES20.glUseProgram(programId)
                GLES20.glUniform1f(useOptHandle, if(enableRenderOptimization) 1f else 0f)
                GLES20.glUniform1f(useSharpenHandle, if(enableQualityOptimization) 1f else 0f)
                // One Y texel step for the sharpening taps; for a 1280x720 frame this is about
                // (0.00078, 0.00139).
                GLES20.glUniform2f(yTexelSizeHandle, 1f / width_, 1f / height_)
                GLES20.glUniform1f(scaleHandle, getCurrentTransformScale())
            }

            // Y plane
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0])
            // glTexImage2D reallocates and fills the whole Y plane every frame, reading from
            // position 0 as set by copyPlane's flip.
            GLES20.glTexImage2D(
                GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE,
                width_, height_, 0, GLES20.GL_LUMINANCE,
                GLES20.GL_UNSIGNED_BYTE, bufferY
            )

            // U plane
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[1])
            // Chroma sizes use integer division, matching the checks in updateFrameBuffers: a
            // width of 1281 gives a U width of 640.
            GLES20.glTexImage2D(
                GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE,
                width_ / 2, height_ / 2, 0, GLES20.GL_LUMINANCE,
                GLES20.GL_UNSIGNED_BYTE, bufferU
            )

            // V plane
            GLES20.glActiveTexture(GLES20.GL_TEXTURE2)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[2])
            GLES20.glTexImage2D(
                GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE,
                width_ / 2, height_ / 2, 0, GLES20.GL_LUMINANCE,
                GLES20.GL_UNSIGNED_BYTE, bufferV
            )
        }

        // Drawing happens outside the lock because the textures already hold this frame's data.
        GLES30.glBindVertexArray(vao[0])

        GLES20.glDrawElements(
            GLES20.GL_TRIANGLE_STRIP, // 使用三角形带构成绘图
            indeices.size,  //索引个数
            GLES20.GL_UNSIGNED_INT, 0
        )
    }

    /**
     * ByteBuffer.wrap does not copy; each buffer starts at position 0 with remaining equal to the
     * array length.
     */
    private fun setFrameData(
        w: Int, h: Int, y: ByteArray, u: ByteArray, v: ByteArray, timestamp: Long
    ) {
        val bufferY = ByteBuffer.wrap(y)
        val bufferU = ByteBuffer.wrap(u)
        val bufferV = ByteBuffer.wrap(v)
        updateFrameBuffers(w, h, bufferY, bufferU, bufferV)
    }

    /**
     * Runs on the handler thread. It validates sizes, reports them, then copies the planes into
     * renderer-owned buffers and requests a render.
     */
    private fun updateFrameBuffers(
        newWidth: Int, newHeight: Int,
        newY: ByteBuffer, newU: ByteBuffer, newV: ByteBuffer
    ) {
        if (newWidth <= 0 || newHeight <= 0) {
            LogUtils.e(TAG, "Invalid width or height: width=$newWidth, height=$newHeight")
            return
        }

        // Arrays longer than needed pass; shorter ones would make glTexImage2D read past the data,
        // so the frame is dropped.
        if (newY.remaining() < planeBytesRequired(newWidth, newHeight)
            || newU.remaining() < planeBytesRequired(newWidth / 2, newHeight / 2)
            || newV.remaining() < planeBytesRequired(newWidth / 2, newHeight / 2)
        ) {
            LogUtils.e(
                TAG,
                "Plane size mismatch: width=$newWidth, height=$newHeight, " +
                        "y=${newY.remaining()}, u=${newU.remaining()}, v=${newV.remaining()}"
            )
            return
        }

        onVideoSizeChange?.invoke(newWidth, newHeight)

        if (!isReady) return
        if (!active) return

        // Compared with the last stored frame, which stays set while inactive.
        if (width_ != newWidth || height_ != newHeight) {
            surfaceView.setMinSurfaceBufferSize(newWidth, newHeight)
        }

        // width_ and height_ are written only on this thread, so reading them outside the lock
        // gives the current values.
        val sizeChanged = width_ != newWidth || height_ != newHeight

        synchronized(frameLock) {
            // When the size changes, null forces new buffers, even if the old ones are large
            // enough.
            val yBuffer = ensurePlaneBuffer(
                current = if (sizeChanged) null else bufferY,
                requiredCapacity = newY.remaining()
            )

            val uBuffer = ensurePlaneBuffer(
                current = if (sizeChanged) null else bufferU,
                requiredCapacity = newU.remaining()
            )

            val vBuffer = ensurePlaneBuffer(
                current = if (sizeChanged) null else bufferV,
                requiredCapacity = newV.remaining()
            )

            // Capacities were taken from remaining() before these copies consume the sources, and
            // ensurePlaneBuffer guarantees each copy fits.
            copyPlane(newY, yBuffer)
            copyPlane(newU, uBuffer)
            copyPlane(newV, vBuffer)

            // Buffers and size are published together inside the lock, so onDrawFrame never pairs
            // a buffer with another frame's size.
            this.bufferY = yBuffer
            this.bufferU = uBuffer
            this.bufferV = vBuffer
            this.width_ = newWidth
            this.height_ = newHeight
        }

        // Without this request the new frame would not be drawn.
        surfaceView.requestRender()
    }

    /**
     * Read by the next onDrawFrame; the render request applies the change without waiting for a
     * new frame.
     */
    fun setQualityOptimizationEnabled(enabled: Boolean) {
        enableQualityOptimization = enabled
        surfaceView.requestRender()
    }

    fun setRenderOptimizationEnabled(enabled: Boolean) {
        enableRenderOptimization = enabled
        surfaceView.requestRender()
    }

    /**
     * Selects programId2 in onDrawFrame instead of the sharpening/saturation program.
     */
    fun setBt709Enabled(enabled: Boolean) {
        enableBt709 = enabled
        surfaceView.requestRender()
    }

    /**
     * Each vertex is 5 floats (x, y, z, s, t), so the stride is 20 bytes and the texture
     * coordinate starts at byte 12. Top corners (y=1) get t=0, so the first row of each plane
     * appears at the top.
     */
    private fun useVaoVboAndEbo() {
        val vertexBuffer = POINT_RECT_DATA2.createFloatBuffer()

        val indeicesBuffer = indeices.createIntBuffer()

        // 1.使用vao将vbo和ebo全部绑定到vao之中
        GLES30.glGenVertexArrays(1,vao,0)

        GLES20.glGenBuffers(1, vbo, 0)   //创建一个缓冲区, 返回一个id

        GLES30.glBindVertexArray(vao[0])

        GLES20.glBindBuffer(
            GLES20.GL_ARRAY_BUFFER,
            vbo[0]
        )  //将缓冲区对象绑定为顶点属性数组

        // 20 floats * 4 bytes = 80 bytes copied to the GPU.
        GLES20.glBufferData(
            GLES20.GL_ARRAY_BUFFER,
            vertexBuffer.capacity() * 4, vertexBuffer,
            GLES20.GL_STATIC_DRAW
        )  //创建存储, 也可以说是拷贝GPU

        // ebo
        GLES20.glGenBuffers(1, ebo, 0)

        // Binding the index buffer while the VAO is bound stores it in the VAO.
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, ebo[0])

        GLES20.glBufferData(
            GLES20.GL_ELEMENT_ARRAY_BUFFER,
            indeicesBuffer.capacity() * 4,
            indeicesBuffer,
            GLES20.GL_STATIC_DRAW
        )

        //这里为什么是三个参数呢
        // 跟据我们访问的两个数据的位置, 按开始的a_Position为0, 接着为1

        GLES20.glVertexAttribPointer(0, 3, GLES20.GL_FLOAT, false, 5 * 4, 0)

        // Attribute 0 is a_Position (3 floats at offset 0), matching layout(location = 0) in the
        // vertex shader.
        GLES20.glEnableVertexAttribArray(0)

        vertexBuffer.position(3)

        // Attribute 1 is aTexture (2 floats at byte 12), matching layout(location = 1).
        GLES20.glVertexAttribPointer(1, 2, GLES20.GL_FLOAT, false, 5*4, 3*4)

        GLES20.glEnableVertexAttribArray(1)

        // Safe to unbind here: the attribute pointers already captured vbo[0].
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)

        GLES30.glBindVertexArray(0)

        // Unbound only after the VAO is unbound; doing it earlier would remove the index buffer
        // from the VAO.
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0)
    }

    /**
     * All options start off, so the main program uses its plain conversion without sharpening.
     */
    private var enableRenderOptimization: Boolean = false
    private var enableQualityOptimization: Boolean = false
    private var enableBt709: Boolean = false









    private val snapShotHelper by lazy {
        YuvSnapshotHelper()
    }

    /**
     * Invoked on the handler thread, and only when the helper returns a bitmap.
     */
    internal var onCaptured: ((bitmap: Bitmap) -> Unit)? = null

    /**
     * Posted to the handler so it never runs during a buffer copy. duplicate() shares the bytes
     * but has its own position and limit, so the helper's reads do not move the positions
     * glTexImage2D relies on.
     */
    fun createBitmapFromVideoFrame() {
        handler.post {
            if (width_ > 0 && height_ > 0 && bufferY != null && bufferU != null && bufferV != null) {
                val bitmap = snapShotHelper.yuvToBitmap(
                    width_,
                    height_,
                    bufferY!!.duplicate(),
                    bufferU!!.duplicate(),
                    bufferV!!.duplicate()
                )
                if (bitmap != null) {
                    this.onCaptured?.invoke(bitmap)
                }
            }
        }
    }

    /**
     * Null frames are ignored. Each call enqueues its own message, so frames are processed in
     * order on the handler thread.
     */
    fun setFrameData(frame: RtcVideoFrame?) {
        if (frame == null) return

        val message = handler
            .obtainMessage(RECEIVED_FRAME)

        message.obj = frame

        handler
            .sendMessage(message)

    }

    // 所有成员初始化完成后再注册渲染器并启动处理线程
    init {
        // Runs after every property initializer above, so callbacks can use all fields; the thread
        // must be started before the handler reads its looper.
        surfaceView.setRenderMode(0)
        surfaceView.setRenderer(this)
        handlerThread.start()
    }
}
