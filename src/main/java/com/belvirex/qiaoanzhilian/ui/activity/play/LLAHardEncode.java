/*
 * Encodes camera preview frames to H.264 with a hardware MediaCodec encoder and pushes the encoded
 * frames over an AV channel. The constructor configures and starts the codec. StartEncoderThread
 * then runs a loop that takes NV21 frames from a shared queue, rotates them according to the
 * current camera id, reorders chroma to NV12, feeds the codec and drains its output. Codec-config
 * output is kept and prepended to each key frame. Non-key frames are sent only after a key frame
 * has gone out since the last start or camera switch. StopThread ends the loop and releases the
 * codec.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.tutk.IOTC.AVAPIs;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;

public class LLAHardEncode {
    private final static String TAG = "MeidaCodec";
    /**
     * Zero makes dequeueOutputBuffer return at once, so draining output never blocks the loop.
     */
    private int TIMEOUT_USEC = 0;
    private MediaCodec mediaCodec;
    /**
     * Volatile because it is written from the caller's thread and read by the encoder loop, which
     * exits at its next check after it turns false.
     */
    public volatile boolean isRuning = false;
    public int m_width;
    public int m_height;
    private int m_framerate = 15;


    private Context mContext;
    /**
     * Chooses rotation in the encoder loop: 1, the front-facing value and the default, rotates 270
     * degrees; 0 rotates 90; any other value leaves frames unrotated.
     */
    private int mCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;//前置摄像头

    /**
     * Latest codec-config output; it is not sent on its own but copied in front of every key
     * frame.
     */
    public byte[] configbyte;
    /**
     * Holds back non-key frames until a key frame is sent; reset on each start and camera change,
     * so non-key frames wait for a fresh key frame.
     */
    private boolean isFirstI = false;

    public LLAHardEncode(int width, int height) {
        m_width = width;
        m_height = height;
        // Two bits per second for each pixel of the frame area, e.g. 640x480 gives 2*640*480 =
        // 614400 bits per second.
        int bitrate = 2 * m_width * m_height;
        // Width and height are swapped because frames are rotated by 90 or 270 degrees before
        // encoding, which turns a width x height image into height x width.
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, m_height, m_width);
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);


        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, m_framerate);
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);

        Log.i(TAG,"rate = " + m_width * m_height * 5);
        try {
            mediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mediaCodec.start();
    }

    /**
     * NV21 and NV12 share the Y plane and differ only in chroma order, VU versus UV, so each byte
     * pair after frameSize is swapped. For a 4x2 frame, frameSize is 8, and chroma V0 U0 V1 U1
     * becomes U0 V0 U1 V1.
     */
    private void NV21ToNV12(byte[] nv21,byte[] nv12,int width,int height){
        if(nv21 == null || nv12 == null) return;
        int frameSize = width*height;
        int i, j;
        System.arraycopy(nv21, 0, nv12, 0, frameSize);
        for (i = 0; i < frameSize; i++) {
            nv12[i] = nv21[i];
        }
        for (j = 0; j < frameSize/2; j+=2) {
            nv12[frameSize + j] = nv21[j+frameSize+1];
        }
        for (j = 0; j < frameSize/2; j+=2) {
            nv12[frameSize + j+1] = nv21[j+frameSize];
        }
    }

    /**
     * Microseconds at the fixed 15 fps: frame 30 gives 1000000*30/15 = 2000000, two seconds.
     * Multiplying before dividing keeps the fraction of a second.
     */
    private  long computePresentationTime(long frameIndex) {
        return 1000000 * frameIndex / m_framerate;
    }

    /**
     * Output row r is source column width-1-r read top to bottom, giving an image imageHeight
     * wide. Chroma is walked two columns at a time from the right, copying the bytes at x-1 and x
     * together so each interleaved pair stays in order.
     */
    private byte[] rotateYUVDegree270(byte[] data, int imageWidth, int imageHeight) {
        byte[] yuv = new byte[imageWidth * imageHeight * 3 / 2];
        // Rotate the Y luma
        int i = 0;
        for (int x = imageWidth - 1; x >= 0; x--) {
            for (int y = 0; y < imageHeight; y++) {
                yuv[i] = data[y * imageWidth + x];
                i++;
            }
        }
        // Rotate the U and V color components
        i = imageWidth * imageHeight ;
        for (int x = imageWidth - 1; x > 0; x = x - 2) {
            for (int y = 0; y < imageHeight / 2; y++) {
                yuv[i] = data[(imageWidth * imageHeight) + (y * imageWidth) + (x - 1)];
                i++;
                yuv[i] = data[(imageWidth * imageHeight) + (y * imageWidth) + x];
                i++;
            }
        }
        return yuv;
    }

    /**
     * Output row r is source column r read bottom to top. Chroma pairs are written from the end
     * backwards, column x first, so in forward order each pair still reads x-1 then x.
     */
    private byte[] rotateYUVDegree90(byte[] data, int imageWidth, int imageHeight) {
        byte[] yuv = new byte[imageWidth * imageHeight * 3 / 2];
        // Rotate the Y luma
        int i = 0;
        for (int x = 0; x < imageWidth; x++) {
            for (int y = imageHeight - 1; y >= 0; y--) {
                yuv[i] = data[y * imageWidth + x];
                i++;
            }
        }
        i = yuv.length - 1;
        for (int x = imageWidth - 1; x > 0; x = x - 2) {
            for (int y = 0; y < imageHeight / 2; y++) {
                yuv[i--] = data[imageWidth*imageHeight + y * imageWidth + x];
                yuv[i--] = data[imageWidth*imageHeight + y * imageWidth + (x-1)];
            }
        }
        return yuv;
    }

    /**
     * Relies on the codec started in the constructor, so it must come before StopThread. A null
     * queue starts nothing, and every encoded frame goes to AV channel avIndex.
     */
    public void StartEncoderThread(ArrayBlockingQueue<byte[]> yuv420sp, int  avIndex) {
        if(null == yuv420sp)
            return;

        isFirstI = false;
        isRuning = true;
        Thread encoderThread = new Thread(() -> {
            byte[] input = null;
            long pts = 0;
            long generateIndex = 0;

            Log.d(TAG, "HardEncode- start encode Thread." + Thread.currentThread());
            while (isRuning) {

                // An empty queue takes the else branch, which sleeps 10 ms instead of spinning.
                if (yuv420sp.size() >0){
                    input = yuv420sp.poll();
                    if(mCameraId == 1)//前置摄像头
                        input = rotateYUVDegree270(input,m_width,m_height);
                    else if( mCameraId == 0)  //后置摄像头
                        input = rotateYUVDegree90(input,m_width,m_height);

                    // A fresh buffer per frame, sized for the Y plane plus half as much
                    // interleaved chroma: w*h*3/2.
                    byte[] yuv420sp_nv12 = new byte[m_width * m_height * 3 / 2];
                    NV21ToNV12(input,yuv420sp_nv12,m_width,m_height);
                    try {
                        // Timeout -1 blocks until the codec frees an input buffer, so a polled
                        // frame is not dropped for lack of one.
                        int inputBufferIndex = mediaCodec.dequeueInputBuffer(-1);
                        if (inputBufferIndex >= 0) {
                            // pts counts only frames actually queued, so timestamps step by 1/15 s
                            // per frame whatever the real capture timing.
                            pts =  computePresentationTime(generateIndex);

                            ByteBuffer inputBuffer = mediaCodec.getInputBuffer(inputBufferIndex);
                            inputBuffer.clear();
                            inputBuffer.put(yuv420sp_nv12, 0,yuv420sp_nv12.length);
                            mediaCodec.queueInputBuffer(inputBufferIndex, 0, yuv420sp_nv12.length, pts, 0);
                            generateIndex += 1;
                            Log.d(TAG,"HardEncode- add a frame need encode.");
                        }else{
                            Log.d(TAG,"HardEncode- can't get input queue.");
                        }

                        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                        int outputBufferIndex = mediaCodec.dequeueOutputBuffer(info,TIMEOUT_USEC);
                        // Drains every output buffer ready now; each one is released back to the
                        // codec below so the encoder keeps buffers to write into.
                        while (outputBufferIndex >= 0) {
                            ByteBuffer outputBuffer = mediaCodec.getOutputBuffer(outputBufferIndex);
                            //区分I,p,sps/pps帧
                            byte[] sendBytes = new byte[info.size];
                            outputBuffer.get(sendBytes);

                            // Config output is only stored here; it reaches the receiver in front
                            // of the next key frame.
                            if (info.flags == MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                                byte[] csd_0 = new byte[info.size];
                                configbyte = sendBytes;

                            } else if (info.flags == MediaCodec.BUFFER_FLAG_KEY_FRAME) {  // 同步i帧、I时候多发一次sps 和pps

                                //I时多发一次sps 和pps
                                int length = info.size + configbyte.length;
                                // E.g. 30 config bytes and a 5000-byte key frame go out as one
                                // 5030-byte frame, config first.
                                byte[] byteBeforeI = new byte[length];

                                System.arraycopy(configbyte, 0, byteBeforeI, 0, configbyte.length);
                                System.arraycopy(sendBytes, 0, byteBeforeI, configbyte.length, sendBytes.length);
                                Log.d(TAG, "HardEncode- i帧Five");

                                // Frame header bytes are built from the codec flags and sent
                                // alongside the data.
                                byte[] frameInfo = AVIOCtrlDefine.SMsgAvSendFrameReq.parseConent(info.flags);
                                //I帧发送
                                int sendData= AVAPIs.avSendFrameData(avIndex,byteBeforeI,length,frameInfo,frameInfo.length);

                                Log.e(TAG, "avSendFrameData--I帧发送成功   "+sendData);
                                isFirstI = true;
                            } else {
                                // Before any key frame has been sent, these frames are dropped.
                                if (isFirstI) {
                                    byte[] frameInfo = AVIOCtrlDefine.SMsgAvSendFrameReq.parseConent(info.flags);
                                    AVAPIs.avSendFrameData(avIndex, sendBytes, info.size, frameInfo, frameInfo.length);
                                }
                            }

                            mediaCodec.releaseOutputBuffer(outputBufferIndex, false);
                            outputBufferIndex = mediaCodec.dequeueOutputBuffer(info,TIMEOUT_USEC);

                            }

                        }catch (Throwable t) {
                            // A failure in one iteration is printed and the loop moves on to the
                            // next frame.
                            t.printStackTrace();
                        }

                }else {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        encoderThread.start();
    }

    /**
     * Clearing isRuning lets the loop exit at its next check. The codec is stopped and released
     * here, so this instance cannot encode again.
     */
    public void StopThread() {
        try {
            isRuning = false;
            mediaCodec.stop();
            mediaCodec.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the old id, then switches rotation for later frames and holds back non-key frames until
     * the next key frame.
     */
    public void setmCameraId(int mCameraId) {
        Log.i(TAG,"mCameraId = " + this.mCameraId);
        this.mCameraId = mCameraId;
        isFirstI = false;
    }
}
