/*
 * Displays planar YUV video frames on a GLTextureView by uploading the Y, U and V planes as three
 * one-channel textures and converting them to RGB in a fragment shader while drawing a full-screen
 * quad. Frames come in through the public setFrameData and are handed to a private HandlerThread.
 * That thread stores them under the object's lock and then calls requestRender. onDrawFrame reads
 * the same buffers under that lock on the GL side. onSurfaceCreated must run before frames are
 * kept, because it builds the program, textures and vertex state and only then sets isReady.
 * createBitmapFromVideoFrame reuses the latest stored planes on the handler thread to produce a
 * Bitmap for onCaptured.
 */
package com.belvirex.jp2p.camera

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLES30
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import com.belvirex.jp2p.bean.RtcVideoFrame
import com.belvirex.jp2p.gles.GLTextureView
import com.belvirex.jp2p.gles.GLViewRenderer
import com.belvirex.jp2p.utils.createFloatBuffer
import com.belvirex.jp2p.utils.createIntBuffer
import java.nio.Buffer
import java.nio.ByteBuffer
import unnamed.YuvSnapshotHelper

@Deprecated("")
class Yuv2RgbTextureRender(private val surfaceView: GLTextureView) : GLViewRenderer {
    private var isReady = false
    private var surfaceWidth = 0
    private var surfaceHeight = 0
    private var programId = 0
    /**
     * Holds the Y, U and V texture names in that order; index i is bound to texture unit i, which
     * matches the sampler uniforms set in onSurfaceCreated.
     */
    private val textures = IntArray(3)  //纹理句柄

    /**
     * Frame size in pixels of the Y plane; U and V are uploaded at width / 2 by height / 2, so
     * 640x480 gives 320x240 chroma textures.
     */
    private var width = 0
    private var height = 0
    /**
     * Latest Y plane, wrapping the caller's array without a copy; it is replaced on every accepted
     * frame and read by both onDrawFrame and createBitmapFromVideoFrame.
     */
    private var bufferY: ByteBuffer? = null
    /**
     * Invoked on the handler thread, not the GL or main thread.
     */
    internal var onCaptured: ((Bitmap) -> Unit)? = null

    /**
     * Invoked on the handler thread for every frame with a positive size, not only when the size
     * differs from the previous frame.
     */
    internal var onVideoSizeChange: ((Int, Int) -> Unit)? = null
    private var bufferU: ByteBuffer? = null
    private var bufferV: ByteBuffer? = null

    private val vbo = IntArray(2)   //vao  vbo 句柄
    private val ebo = IntArray(1)   //vao  ebo 句柄
    private val vao = IntArray(2)   //vao  vao 句柄

    /**
     * Returns the shader name, or 0 when creation or compilation fails; a shader that fails to
     * compile is deleted after its info log is written.
     */
    private fun compileShader(type: Int, shaderCode: String): Int {
        val shader = GLES20.glCreateShader(type)
        if (shader == 0) {
            Log.d(TAG, " 创建失败")
            return 0
        }
        //加入着色器
        GLES20.glShaderSource(shader, shaderCode)
        //编译着色器
        GLES20.glCompileShader(shader)

        val status = IntArray(1) { 1 }

        //返回结果
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
        Log.d(TAG, " compileShader: ${status[0]}")
        if (status[0] == GLES20.GL_FALSE) {
            Log.d(TAG, " 编译失败: ${GLES20.glGetShaderInfoLog(shader)}")
            GLES20.glDeleteShader(shader)
            return 0
        }
        return shader
    }

    /**
     * Returns the linked program, or 0 when creation or linking fails, deleting the program in the
     * latter case.
     */
    private fun linkProgram(vertex: Int, fragment: Int): Int {
        //创建OpenGL程序
        val program = GLES20.glCreateProgram()
        if (program == 0) {
            Log.d(TAG, " 创建OpenGL程序对象失败")
            return 0
        }
        //绑定
        GLES20.glAttachShader(program, vertex)
        GLES20.glAttachShader(program, fragment)
        //链接
        GLES20.glLinkProgram(program)
        //获取链接情况结果
        val status = IntArray(1) { 1 }
        //返回结果
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0)
        Log.d(TAG, " linkProgram: ${status[0]}")
        if (status[0] == GLES20.GL_FALSE) {
            //如果失败，清除OpenGL程序
            GLES20.glDeleteProgram(program)
            Log.d(TAG, " 编译失败")
            return 0
        }
        return program
    }

    /**
     * Also stores the result in programId and makes it current, which onSurfaceCreated relies on
     * because glUniform1i applies to the current program.
     */
    private fun makeProgram(vertextShader: String, fragmentShader: String): Int {
        //加载着色器
        val vertexCompile = compileShader(GLES20.GL_VERTEX_SHADER, vertextShader)
        val fragmentCompile = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader)
        //创建OpenGL程序
        programId = linkProgram(vertexCompile, fragmentCompile)
        //移除着色器
        GLES20.glDeleteShader(vertexCompile)
        GLES20.glDeleteShader(fragmentCompile)
        //选择程序
        GLES20.glUseProgram(programId)
        return programId
    }

    /**
     * Records the quad's layout in vao[0]: positions on attribute 0 and texture coordinates on
     * attribute 1, both read from one interleaved VBO, with the index buffer attached to the same
     * VAO.
     */
    private fun useVaoVboAndEbo() {
        val vertexBuffer = createFloatBuffer(POINT_RECT_DATA2)
        val indexBuffer: Buffer = createIntBuffer(indeices)
        //绑定VAO
        GLES30.glGenVertexArrays(1, vao, 0)
        GLES20.glGenBuffers(1, vbo, 0)
        GLES30.glBindVertexArray(vao[0])
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vbo[0])
        // 20 floats times 4 bytes gives 80 bytes of vertex data.
        GLES20.glBufferData(
            GLES20.GL_ARRAY_BUFFER,
            vertexBuffer.capacity() * 4,
            vertexBuffer,
            GLES20.GL_STATIC_DRAW
        )

        GLES20.glGenBuffers(1, ebo, 0)
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, ebo[0])
        // 6 ints times 4 bytes gives 24 bytes of indices.
        GLES20.glBufferData(
            GLES20.GL_ELEMENT_ARRAY_BUFFER,
            indexBuffer.capacity() * 4,
            indexBuffer,
            GLES20.GL_STATIC_DRAW
        )


        //顶点绑定
        GLES20.glVertexAttribPointer(
            0,
            3,
            GLES20.GL_FLOAT,
            false,
            5 * 4,
            0
        )
        GLES20.glEnableVertexAttribArray(0)
        //纹理坐标
        vertexBuffer.position(3)
        // Each vertex is 5 floats (20 bytes), xyz then st, so texture coordinates start at byte
        // offset 12 in the VBO bound above.
        GLES20.glVertexAttribPointer(
            1,
            2,
            GLES20.GL_FLOAT,
            false,
            5 * 4,
            3 * 4
        )
        GLES20.glEnableVertexAttribArray(1)


        // ARRAY_BUFFER can be unbound while the VAO is bound because the attribute pointers have
        // already captured vbo[0]. The element buffer is unbound only after the VAO, since
        // unbinding it earlier would drop the VAO's index binding.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
        GLES30.glBindVertexArray(0)
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0)
    }


    /**
     * Thread on which incoming frames and snapshot requests run, one at a time in posting order.
     */
    private val handlerThread by lazy {
        HandlerThread("rtc thread")
    }
    /**
     * Needs handlerThread started first, because its looper exists only after start; the init
     * block does that before any frame arrives.
     */
    private val handler by lazy {
        Handler(handlerThread.looper, callBack)
    }

    /**
     * Construction attaches this renderer to the view and starts the frame thread, so no separate
     * setup call is needed.
     */
    init {
        // 0: render only when requestRender() is called
        surfaceView.renderMode = 0
        surfaceView.setRenderer(this)
        handlerThread.start()
    }

    /**
     * Queued behind frames already posted, so it converts the most recently stored planes. Nothing
     * is delivered when no frame is stored or the helper returns null. duplicate() gives the
     * helper its own position and limit over the same bytes, leaving the stored buffers' positions
     * untouched.
     */
    fun createBitmapFromVideoFrame() {
        handler.post {
            if (width > 0 && height > 0) {
                val bufferY = bufferY ?: return@post
                val bufferU = bufferU ?: return@post
                val bufferV = bufferV ?: return@post

                snapShotHelper.yuvToBitmap(
                    width,
                    height,
                    bufferY.duplicate(),
                    bufferU.duplicate(),
                    bufferV.duplicate()
                )?.run {
                    onCaptured?.invoke(this)
                }
            }
        }

    }

    /**
     * Holds the object's lock, so width, height and the three buffers all come from one frame
     * written by setFrameData. Without a complete frame only the clear shows: the textures are
     * bound but nothing is drawn.
     */
    override fun onDrawFrame(): Unit = synchronized(this) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        // Y is uploaded at full size and U and V at half width and half height, so the planes must
        // be 4:2:0 sized: 640x480 needs 307200 Y bytes and 76800 bytes each for U and V.
        if (bufferY != null && bufferU != null && bufferV != null && width != 0 && height != 0) {
            //激活纹理单元y
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            //绑定纹理
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0])
            //将YUV数据通过glTexImage2D 与纹理绑定
            GLES20.glTexImage2D(
                GLES20.GL_TEXTURE_2D,
                0,
                GLES20.GL_LUMINANCE,
                width,
                height,
                0,
                GLES20.GL_LUMINANCE,
                GLES20.GL_UNSIGNED_BYTE,
                bufferY
            )

            //激活纹理单元U
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
            //绑定纹理
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[1])
            GLES20.glTexImage2D(
                GLES20.GL_TEXTURE_2D,
                0,
                GLES20.GL_LUMINANCE,
                width / 2,
                height / 2,
                0,
                GLES20.GL_LUMINANCE,
                GLES20.GL_UNSIGNED_BYTE,
                bufferU
            )

            //激活纹理单元V
            GLES20.glActiveTexture(GLES20.GL_TEXTURE2)
            //绑定纹理
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[2])

            GLES20.glTexImage2D(
                GLES20.GL_TEXTURE_2D,
                0,
                GLES20.GL_LUMINANCE,
                width / 2,
                height / 2,
                0,
                GLES20.GL_LUMINANCE,
                GLES20.GL_UNSIGNED_BYTE,
                bufferV
            )
            //绑定VAO和EBO，并开始绘制
            GLES30.glBindVertexArray(vao[0])
            // Draws the quad stored in vao[0] using six indices from its element buffer, sampling
            // the three textures bound above on units 0, 1 and 2.
            GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, 6, GLES20.GL_UNSIGNED_INT, 0)
        } else {
            //激活纹理单元y
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            //绑定纹理
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0])
            //激活纹理单元U
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
            //绑定纹理
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[1])
            //激活纹理单元V
            GLES20.glActiveTexture(GLES20.GL_TEXTURE2)
            //绑定纹理
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[2])
        }
    }

    /**
     * The viewport covers the whole surface and the quad spans clip space from -1 to 1, so the
     * frame is stretched to the surface with no aspect correction.
     */
    override fun onSurfaceChanged(surfaceWidth: Int, surfaceHeight: Int) {
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight)
        this.surfaceHeight = surfaceHeight
        this.surfaceWidth = surfaceWidth
    }

    /**
     * Builds and binds the program first so the sampler uniforms can be set, then creates the
     * textures and the vertex state, and flags readiness last.
     */
    override fun onSurfaceCreated() {
        //编译着色器代码
        makeProgram(VERTEX_SHADER, FRAGMENT_SHADER)

        //关联纹理单元
        GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, "textureY"), 0)
        GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, "textureU"), 1)
        GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, "textureV"), 2)

        //创建纹理
        GLES20.glGenTextures(3, textures, 0)
        // Gives each of the three textures edge clamping, linear filtering and a small defined
        // image before any frame is uploaded.
        for (i in 0..2) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i])

            //设置图像填充模式，此模式决定图像大于容器时，边缘颜色的填充方式
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_S,
                GLES20.GL_CLAMP_TO_EDGE
            )
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_T,
                GLES20.GL_CLAMP_TO_EDGE
            )
            //设置纹理的放大缩小过滤，前者为缩小过滤，后者为放大过滤
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER,
                GLES20.GL_LINEAR
            )
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER,
                GLES20.GL_LINEAR
            )
            //设置初始颜色为黑色
            val initialColor = ByteArray(16) { 0.toByte() }

            // 16 zero bytes fill a 4x4 texture of one byte per texel.
            GLES20.glTexImage2D(
                GLES20.GL_TEXTURE_2D,
                0,
                GLES20.GL_LUMINANCE,
                4,
                4,
                0,
                GLES20.GL_LUMINANCE,
                GLES20.GL_UNSIGNED_BYTE,
                ByteBuffer.wrap(initialColor)
            )
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        }
        useVaoVboAndEbo()

        // Set last, so setFrameData keeps buffers only once the program, textures and VAO exist;
        // frames arriving before this update only width and height.
        isReady = true
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        Log.d(TAG, "Default texture color set to black")
    }

    //处理数据
    private val callBack: Handler.Callback by lazy {
        // Unpacks RtcVideoFrame messages on the handler thread and ignores any other message code
        // or payload type.
        Handler.Callback { message ->
            when (message.what) {
                RECEIVED_FRAME -> {
                    (message.obj as? RtcVideoFrame)?.run {
                        setFrameData(
                            picture_width,
                            picture_height,
                            data_y,
                            data_u,
                            data_v,
                            timestamp
                        )
                    }
                }
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // more for a plain Handler.
            return@Callback false
        }
    }

    /**
     * Hands the frame to the handler thread and returns at once; a null frame is dropped. The
     * frame is passed by reference, so its arrays are read later on that thread.
     */
    fun setFrameData(frame: RtcVideoFrame?) {
        if (frame == null) return
        val message = handler.obtainMessage(RECEIVED_FRAME)
        message.obj = frame
        handler.sendMessage(message)
    }

    /**
     * Runs on the handler thread; a non-positive width or height rejects the whole frame before
     * any state changes.
     */
    private fun setFrameData(
        width: Int,
        height: Int,
        yData: ByteArray,
        uData: ByteArray,
        vData: ByteArray,
        time_stamp: Long,
    ) {
        // Check for valid width and height
        if (width <= 0 || height <= 0) {
            Log.e(TAG, "Invalid width or height: width=$width, height=$height")
            return
        }

        // Called outside the lock, so the listener does not hold up onDrawFrame.
        onVideoSizeChange?.invoke(width, height)

        synchronized(this) {
            this.width = width
            this.height = height

            // clear() only resets the old buffers' position and limit; it does not erase their
            // bytes.
            bufferY?.clear()
            bufferU?.clear()
            bufferV?.clear()

            // Load new YUV data into buffers
            if (isReady) {
                // wrap shares the arrays instead of copying them, so writing into those arrays
                // later changes what is drawn and captured.
                bufferY = ByteBuffer.wrap(yData)
                bufferU = ByteBuffer.wrap(uData)
                bufferV = ByteBuffer.wrap(vData)

                // Request a render update
                surfaceView.requestRender()
            }
        }
    }

    companion object {
        private const val U_MATRIX = "u_Matrix"
        /**
         * Passes position and texture coordinate through unchanged; no matrix is applied.
         */
        private const val VERTEX_SHADER = """#version 300 es
            layout(location = 0) in vec4 a_Position;
            layout(location = 1) in vec2 aTexture;
            out vec2 vTexture;
            void main()
            {
                // 矩阵与向量相乘得到最终的位置
                gl_Position = a_Position;
                vTexture = aTexture;
            
            }
    """
        /**
         * Message code that the callback matches to recognise queued frames.
         */
        const val RECEIVED_FRAME = 90001
        /**
         * Texture t is 0 at the top edge (y = 1) and 1 at the bottom, so the first row of each
         * plane appears at the top of the view.
         */
        private val POINT_RECT_DATA2 = floatArrayOf(
            //四个顶点坐标     纹理坐标
            1f, 1f, 0.0f, 1f, 0f,
            1f, (-1f), 0.0f, 1f, 1f,
            (-1f), (-1f), 0.0f, 0f, 1f,
            (-1f), 1f, 0.0f, 0f, 0f,
        )

        /**
         * Two triangles over the corners: 0-1-3 and 1-2-3.
         */
        private val indeices = intArrayOf(
            0, 1, 3,
            1, 2, 3
        )
        private var UnitMatrix: FloatArray = floatArrayOf(
            1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f
        )

        val TAG by lazy {
            Yuv2RgbTextureRender::class.simpleName
        }
        /**
         * Samples one channel per plane and shifts U and V down by 0.5 so they center on zero. Y
         * is used unchanged, and the three are mixed with fixed weights into RGB with alpha 1.
         */
        private const val FRAGMENT_SHADER = """#version 300 es
        precision mediump float;
        out vec4 FragColor;
        in vec2 vTexture;
        uniform sampler2D textureY;
        uniform sampler2D textureU;
        uniform sampler2D textureV;
        void main() {
            //采样到的yuv向量数据  
             float y,u,v;
            //yuv转化得到的rgb向量数据
            vec3 rgb;
            //分别取yuv各个分量的采样纹理
            y = texture(textureY, vTexture).r;
            u = texture(textureU, vTexture).r - 0.5;
            v = texture(textureV, vTexture).r - 0.5;
            //yuv转化为rgb， https://en.wikipedia.org/wiki/YUV
            //rgb.r = y + 1.402 * v;
            //rgb.g = y - 0.34414 * u - 0.71414 * v;
            //rgb.b = y + 1.772 * u;
            rgb.r = y + 1.5748 * v;
            rgb.g = y - 0.187324 * u - 0.468124 * v;
            rgb.b = y + 1.8556 * u;
            FragColor = vec4(rgb, 1.0);
        
        }
    """
    }

    /**
     * Created on the first snapshot request, on the handler thread.
     */
    private val snapShotHelper by lazy {
        YuvSnapshotHelper()
    }
}
