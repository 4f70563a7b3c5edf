/*
 * Renders external OES video frames either straight to the currently bound framebuffer or through
 * a two-pass upscaling path. With super resolution on, the first pass copies the OES texture
 * through the plain shader into an RGBA8 offscreen texture of the frame's size, applying the
 * frame's texture matrix. The second pass runs the SGSR fragment shader over that texture into the
 * framebuffer that was bound on the first draw, at the caller's viewport. GL objects are created
 * lazily by the first draw that needs them and kept until release. The offscreen texture and
 * framebuffer are rebuilt whenever the frame size changes, and setup results go to
 * ShaderCallbacks.
 */
package org.webrtc;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.GLES31;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.nio.FloatBuffer;

/**
 * Draws OES texture frames, optionally upscaled with the SGSR super resolution shader.
 */
public class TcgGlSgsrDrawer extends TcgBaseDrawer {

  // Simple shaders
  private static final String SGSR_VERTEX_SHADER_SOURCE =
      "#version 310 es\n"
      + "    layout(location=0) in highp vec4 in_ATTRIBUTE0;\n"
      + "    layout(location=1) in highp vec2 in_ATTRIBUTE1;\n"
      + "    layout(location=0) out highp vec4 var_TEXCOORD0;\n"
      + "    void main(void)\n"
      + "    {\n"
      + "        gl_Position = in_ATTRIBUTE0;\n"
      + "        var_TEXCOORD0.xy = in_ATTRIBUTE1;\n"
      + "    }";

  /**
   * With mode fixed at 1, the shader reads the center RGB and gathers the green component of
   * neighboring texels. Only when the summed green differences around the pixel exceed the edge
   * threshold does it gather twelve neighbors and weight them by distance and by their offset from
   * the local mean. It then clamps the result to the four nearest values, limits the change by
   * delta_limit and adds it to all three channels. Otherwise the color passes through unchanged,
   * with alpha forced to 1. Example: at 1280x720 and texcoord (0.5, 0.5), imgCoord is (639.5,
   * 360.5), floored to (639, 360), so pl is (0.5, 0.5).
   */
  private static final String SGSR_FRAGMENT_SHADER_SOURCE =
      "#version 310 es\n"
      + "precision mediump float;\n"
      + "precision highp int;\n"
      + "uniform mediump sampler2D s_Source;\n"
      + "uniform highp vec4 input_parameter[1];\n"
      + "uniform mediump float delta_limit;\n"
      + "layout(location=0) in highp vec4 in_TEXCOORD0;\n"
      + "layout(location = 0) out highp vec4 g_FragColor;\n"
      + "float fastLanczos2(float x)\n"
      + "{\n"
      + " float wA = x-4.0;\n"
      + " float wB = x*wA-wA;\n"
      + " wA *= wA;\n"
      + " return wB*wA;\n"
      + "}\n"
      + "vec2 weightY(float dx, float dy,float c, float std)\n"
      + "{\n"
      + " float x = ((dx*dx)+(dy* dy))* 0.55 + clamp(abs(c)*std, 0.0, 1.0);\n"
      + " float w = fastLanczos2(x);\n"
      + " return vec2(w, w * c); \n"
      + "}\n"
      + "vec4 textureGatherMode(mediump sampler2D ps0, highp vec2 coord, int mode){\n"
      + "    // https://registry.khronos.org/OpenGL/extensions/OES/OES_EGL_image_external_essl3.txt\n"
      + "    // textureGather does not support for samplerExternaluOES\n"
      + "    if(mode == 1){\n"
      + "        return textureGather(ps0,coord, 1);\n"
      + "    }\n"
      + "    else if(mode == 3){\n"
      + "        return textureGather(ps0,coord, 3);\n"
      + "    }\n"
      + "    return vec4(0.0);\n"
      + "}\n"
      + "void main()\n"
      + "{\n"
      + "    highp vec2 ConvertedTexCoord = in_TEXCOORD0.xy;\n"
      + "    int mode = 1;       \n"
      + "    highp vec4 input_w_h = vec4(1.0 / input_parameter[0].x, 1.0 / input_parameter[0].y, input_parameter[0].x, input_parameter[0].y);\n"
      + " float edgeThreshold = input_parameter[0].z;          \n"
      + " float edgeSharpness = input_parameter[0].w; \n"
      + " vec4 color;\n"
      + " if(mode == 1)\n"
      + "  color.xyz = textureLod(s_Source,ConvertedTexCoord.xy,0.0).xyz;\n"
      + " else\n"
      + "  color.xyzw = textureLod(s_Source,ConvertedTexCoord.xy,0.0).xyzw;\n"
      + " if ( mode!=4)\n"
      + " {\n"
      + "  highp vec2 imgCoord = ((ConvertedTexCoord.xy*input_w_h.zw)+vec2(-0.5,0.5));\n"
      + "  highp vec2 imgCoordPixel = floor(imgCoord);\n"
      + "  highp vec2 coord = (imgCoordPixel*input_w_h.xy);\n"
      + "  vec2 pl = (imgCoord+(-imgCoordPixel));\n"
      + "  vec4  left = textureGatherMode(s_Source,coord, mode);\n"
      + "  float edgeVote = abs(left.z - left.y) + abs(color[mode] - left.y)  + abs(color[mode] - left.z) ;\n"
      + "  if(edgeVote > edgeThreshold)\n"
      + "  {\n"
      + "   coord.x += input_w_h.x;\n"
      + "   vec4 right = textureGatherMode(s_Source,coord + vec2(input_w_h.x, 0.0), mode);\n"
      + "   vec4 upDown;\n"
      + "   upDown.xy = textureGatherMode(s_Source,coord + vec2(0.0, -input_w_h.y),mode).wz;\n"
      + "   upDown.zw  = textureGatherMode(s_Source,coord+ vec2(0.0, input_w_h.y), mode).yx;\n"
      + "   float mean = (left.y+left.z+right.x+right.w)*0.25;\n"
      + "   left = left - vec4(mean);\n"
      + "   right = right - vec4(mean);\n"
      + "   upDown = upDown - vec4(mean);\n"
      + "   color.w =color[mode] - mean;\n"
      + "   float sum = (((((abs(left.x)+abs(left.y))+abs(left.z))+abs(left.w))+(((abs(right.x)+abs(right.y))+abs(right.z))+abs(right.w)))+(((abs(upDown.x)+abs(upDown.y))+abs(upDown.z))+abs(upDown.w)));    \n"
      + "   float std = 2.181818/sum;\n"
      + "   vec2 aWY = weightY(pl.x, pl.y+1.0, upDown.x,std);\n"
      + "   aWY += weightY(pl.x-1.0, pl.y+1.0, upDown.y,std);\n"
      + "   aWY += weightY(pl.x-1.0, pl.y-2.0, upDown.z,std);\n"
      + "   aWY += weightY(pl.x, pl.y-2.0, upDown.w,std);\n"
      + "   aWY += weightY(pl.x+1.0, pl.y-1.0, left.x,std);\n"
      + "   aWY += weightY(pl.x, pl.y-1.0, left.y,std);\n"
      + "   aWY += weightY(pl.x, pl.y, left.z,std);\n"
      + "   aWY += weightY(pl.x+1.0, pl.y, left.w,std);\n"
      + "   aWY += weightY(pl.x-1.0, pl.y-1.0, right.x,std);\n"
      + "   aWY += weightY(pl.x-2.0, pl.y-1.0, right.y,std);\n"
      + "   aWY += weightY(pl.x-2.0, pl.y, right.z,std);\n"
      + "   aWY += weightY(pl.x-1.0, pl.y, right.w,std);\n"
      + "   float finalY = aWY.y/aWY.x;\n"
      + "   float max4 = max(max(left.y,left.z),max(right.x,right.w));\n"
      + "   float min4 = min(min(left.y,left.z),min(right.x,right.w));\n"
      + "   finalY = clamp(edgeSharpness*finalY, min4, max4);\n"
      + "   float deltaY = finalY -color.w;   \n"
      + "   //smooth high contrast input\n"
      + "   deltaY = clamp(deltaY, -delta_limit, delta_limit);\n"
      + "   color.x = clamp((color.x+deltaY),0.0,1.0);\n"
      + "   color.y = clamp((color.y+deltaY),0.0,1.0);\n"
      + "   color.z = clamp((color.z+deltaY),0.0,1.0);\n"
      + "  }\n"
      + " }\n"
      + " color.w = 1.0;  //assume alpha channel is not used\n"
      + " g_FragColor.xyzw = color;\n"
      + "}";

  /**
   * Laid out in blocks, not per vertex: the first eight floats are four 2D positions for a
   * full-screen triangle strip and the next eight are the matching texture coordinates, so the
   * texture attribute starts at byte 8 * 4 = 32.
   */
  private static final FloatBuffer NORMAL_VERTEX_TEXTURE_BUFFER =
      GlUtil.createFloatBuffer(new float[]{
          /* positions (posX, posY), then texture coordinates (texX, texY) */
          -1.0f,
          -1.0f,
          1.0f,
          -1.0f,
          -1.0f,
          1.0f,
          1.0f,
          1.0f,

          0.f,
          0.f,
          1.f,
          0.f,
          0.f,
          1.f,
          1.f,
          1.f,
      });
  /**
   * Three floats per vertex (stride 12 bytes) for the SGSR pass; the corners (1,1), (-1,1),
   * (1,-1), (-1,-1) pair index by index with SGSR_VERTEX_TEX_BUFFER, so each screen corner samples
   * the same corner of the offscreen texture with no flip.
   */
  private static final FloatBuffer SGSR_VERTEX_POS_BUFFER =
      GlUtil.createFloatBuffer(new float[]{
          /* posX, posY, posZ */
          1.0f,
          1.0f,
          -1.0f,
          -1.0f,
          1.0f,
          -1.0f,
          1.0f,
          -1.0f,
          -1.0f,
          -1.0f,
          -1.0f,
          -1.0f,
      });
  /**
   * Two floats per vertex (stride 8 bytes), in the same corner order as SGSR_VERTEX_POS_BUFFER.
   */
  private static final FloatBuffer SGSR_VERTEX_TEX_BUFFER =
      GlUtil.createFloatBuffer(new float[]{
          /* texX, texY */
          1.0f,
          1.0f,
          0.f,
          1.0f,
          1.0f,
          0.0f,
          0.0f,
          0.f,
      });
  /**
   * Reused on every SGSR frame to route output to the offscreen framebuffer's single color
   * attachment.
   */
  private static final int[] DRAW_BUFFERS = {GLES30.GL_COLOR_ATTACHMENT0};

  /**
   * These tuning values are static, so every drawer instance shares them, and each SGSR draw reads
   * them afresh; the threshold and delta limit are held in normalized 0..1 color units.
   */
  private static float sgsrEdgeThreshold = 8f / 255f;
  private static float sgsrEdgeSharpness = 2.0f;
  private static float sgsrDeltaLimit = 23f / 255f;
  private static final String TAG = "";

  /**
   * Takes the threshold in 0..255 color steps and stores it normalized, so passing 8 gives the
   * default 8/255 ≈ 0.031.
   */
  public static void setSgsrEdgeThreshold(float sgsrEdgeThreshold) {
    TcgGlSgsrDrawer.sgsrEdgeThreshold = sgsrEdgeThreshold / 255f;
  }

  /**
   * Uses the same 0..255 to normalized conversion, so 23 gives the default ≈ 0.090; the shader
   * clamps each pixel's brightness change to plus or minus this value.
   */
  public static void setSgsrDeltaLimit(float sgsrDeltaLimit) {
    TcgGlSgsrDrawer.sgsrDeltaLimit = sgsrDeltaLimit / 255f;
  }

  /**
   * Stored unscaled; the shader multiplies the weighted result by it before clamping to the range
   * of the four nearest values.
   */
  public static void setSgsrEdgeSharpness(float sgsrEdgeSharpness) {
    TcgGlSgsrDrawer.sgsrEdgeSharpness = sgsrEdgeSharpness;
  }

  /**
   * Receives setup results: ok is false with a short message when a shader or the offscreen
   * framebuffer cannot be prepared, and true with an empty message once the SGSR shader is ready.
   */
  public interface ShaderCallbacks {
    void onPrepareShader(boolean ok, String err);
  }

  private final ShaderCallbacks shaderCallbacks;
  private int frameWidth; // Input frame width
  private int frameHeight; // Input frame height
  private GlShader normalShader;
  private GlShader sgsrShader;
  /**
   * Framebuffer that was bound on the first draw; it is null until then and is never queried again
   * afterwards, so the SGSR pass always writes back to that framebuffer.
   */
  private Integer renderFbo; // previous bound fbo id
  /**
   * Offscreen texture of frame size and its framebuffer; zero means not yet created, or deleted
   * after a size change, a failed check or release.
   */
  private int sgsrTextureId;
  private int sgsrFbo;

  /**
   * Location of tex_mat in the plain shader; both paths use it to apply the frame's texture
   * matrix.
   */
  private int oesTexMatrixLoc;
  private int oesVao;
  private int oesVbo;

  private int sgsrVao;
  private final int[] sgsrVbos = new int[2];

  /**
   * Uniform locations are cached once the SGSR program is built, and sgsrInputParameter is reused
   * to upload (width, height, edge threshold, edge sharpness) as one vec4.
   */
  private int sgsrInputParameterLocation;
  private int sgsrSourceLocation;
  private int sgsrDeltaLimitLocation;
  private final float[] sgsrInputParameter = new float[4];

  /**
   * Volatile, so a toggle from another thread is seen by the next draw; each draw reads it once to
   * pick its path.
   */
  private volatile boolean sgsrEnabled = true;

  public TcgGlSgsrDrawer(ShaderCallbacks shaderCallbacks) {
    this(null, shaderCallbacks);
  }

  /**
   * frameRenderHook may be null and goes to the base drawer; shaderCallbacks is called without a
   * null check during setup, so it must not be null.
   */
  public TcgGlSgsrDrawer(@Nullable FrameRenderHook frameRenderHook, ShaderCallbacks shaderCallbacks) {
    super(frameRenderHook);
    this.shaderCallbacks = shaderCallbacks;
  }

  @Override
  public boolean isSuperResolutionOn() {
    return sgsrEnabled;
  }

  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
  private void prepareNormalShader() {
    // Setup runs once per shader lifetime; release sets the shader to null, so the next draw runs
    // it again.
    if (normalShader != null) {
      return;
    }

    try {
      // Pass-through program: the vertex stage multiplies each texture coordinate by tex_mat, and
      // the fragment stage samples the external OES texture.
      normalShader = new GlShader(
              "varying vec2 tc;\n"
              + "attribute vec4 in_pos;\n"
              + "attribute vec4 in_tc;\n"
              + "uniform mat4 tex_mat;\n"
              + "void main() {\n"
              + "  gl_Position = in_pos;\n"
              + "  tc = (tex_mat * in_tc).xy;\n"
              + "}\n",
              "#extension GL_OES_EGL_image_external : require\n"
              + "precision mediump float;\n"
              + "varying vec2 tc;\n"
              + "uniform samplerExternalOES tex;\n"
              + "void main() {\n"
              + "  gl_FragColor = texture2D(tex, tc);\n"
              + "}\n");
      // The program must be current before glUniform1i below, since that call sets a uniform on
      // the current program.
      normalShader.useProgram();

      oesTexMatrixLoc = normalShader.getUniformLocation("tex_mat");

      // Initialize vertex attribute
      int posLoc = normalShader.getAttribLocation("in_pos");
      int tcLoc = normalShader.getAttribLocation("in_tc");

      int texUniformLocation = normalShader.getUniformLocation("tex");
      // The sampler reads texture unit 0, matching the glActiveTexture(GL_TEXTURE0) calls in
      // onDrawOes.
      GLES20.glUniform1i(texUniformLocation, 0);

      // Unbinds any vertex array and deletes leftover objects before generating new ones, so older
      // handles are not left allocated.
      GLES30.glBindVertexArray(0);
      if (oesVao != 0) {
        GLES30.glDeleteVertexArrays(1, new int[]{oesVao}, 0);
        oesVao = 0;
      }

      if (oesVbo != 0) {
        GLES20.glDeleteBuffers(1, new int[]{oesVbo}, 0);
        oesVbo = 0;
      }

      // Setup OES Vertex stuff
      int[] tmp = new int[1];
      GLES30.glGenVertexArrays(1, tmp, 0);
      oesVao = tmp[0];
      GLES30.glBindVertexArray(oesVao);

      GLES20.glGenBuffers(1, tmp, 0);
      oesVbo = tmp[0];
      GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, oesVbo);
      // Size is in bytes: 16 floats times 4 bytes each.
      GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER,
              NORMAL_VERTEX_TEXTURE_BUFFER.capacity() * 4,
              NORMAL_VERTEX_TEXTURE_BUFFER,
              GLES20.GL_STATIC_DRAW);

      // Attribute pointers are recorded into the bound vertex array from the buffer bound to
      // GL_ARRAY_BUFFER, so both must be bound here.
      GLES30.glBindVertexArray(oesVao);
      GLES20.glEnableVertexAttribArray(posLoc);
      GLES20.glVertexAttribPointer(
              posLoc, 2, GLES20.GL_FLOAT, false, 0, 0);

      GLES20.glEnableVertexAttribArray(tcLoc);
      // Both attributes read the same buffer: positions from offset 0 and texture coordinates from
      // byte 32, where the second block begins.
      GLES20.glVertexAttribPointer(
              tcLoc, 2, GLES20.GL_FLOAT, false, 0, 32);
      GlUtil.checkNoGLES2Error("Prepare Normal Shader");
    } catch (RuntimeException e) {
      // On any compile or GL error, the callback is told and the exception then propagates out of
      // onDrawOes.
      shaderCallbacks.onPrepareShader(false, "failed prepare normal shader");
      throw e;
    }
  }

  /**
   * Captures the framebuffer bound at first use, so the SGSR pass can rebind it after rendering
   * into the offscreen target.
   */
  private void prepareRenderFbo() {
    if (renderFbo != null) {
      return;
    }

    final int[] tmp = new int[1];
    GLES20.glGetIntegerv(GLES31.GL_FRAMEBUFFER_BINDING, tmp, 0);
    renderFbo = tmp[0];
  }

  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
  private void prepareSgsrShader() {

    if (sgsrShader != null) {
      return;
    }
    try {
      // Both shaders declare version 310 es and the fragment shader uses textureGather, so this
      // needs an ES 3.1 context.
      sgsrShader = new GlShader(SGSR_VERTEX_SHADER_SOURCE, SGSR_FRAGMENT_SHADER_SOURCE);
      sgsrShader.useProgram();

      // Setup SGSR Vertex stuff
      int[] tmp = new int[1];
      GLES30.glGenVertexArrays(1, tmp, 0);
      sgsrVao = tmp[0];
      GLES30.glBindVertexArray(sgsrVao);

      // Index 0 holds positions and index 1 texture coordinates, matching attribute locations 0
      // and 1 in the vertex shader.
      GLES20.glGenBuffers(sgsrVbos.length, sgsrVbos, 0);
      GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, sgsrVbos[0]);
      GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER,
              SGSR_VERTEX_POS_BUFFER.capacity() * 4,
              SGSR_VERTEX_POS_BUFFER,
              GLES20.GL_STATIC_DRAW);

      GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, sgsrVbos[1]);
      GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER,
              SGSR_VERTEX_TEX_BUFFER.capacity() * 4,
              SGSR_VERTEX_TEX_BUFFER,
              GLES20.GL_STATIC_DRAW);

      // Each attribute's buffer is bound while its pointer is set, and the vertex array keeps that
      // buffer, so unbinding GL_ARRAY_BUFFER afterwards does not affect it.
      GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, sgsrVbos[0]);
      GLES20.glEnableVertexAttribArray(0);
      GLES20.glVertexAttribPointer(0, 3, GLES20.GL_FLOAT, false, 12, 0);
      GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

      GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, sgsrVbos[1]);
      GLES20.glEnableVertexAttribArray(1);
      GLES20.glVertexAttribPointer(1, 2, GLES20.GL_FLOAT, false, 8, 0);
      GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

      sgsrInputParameterLocation = sgsrShader.getUniformLocation("input_parameter");
      sgsrSourceLocation = sgsrShader.getUniformLocation("s_Source");
      sgsrDeltaLimitLocation = sgsrShader.getUniformLocation("delta_limit");
      // Unbinding the vertex array keeps later buffer and attribute calls from altering its
      // recorded state.
      GLES30.glBindVertexArray(0);
      GlUtil.checkNoGLES2Error("Prepare SGSR shader");
      // Success is reported only here, after the SGSR program and its vertex state are built.
      shaderCallbacks.onPrepareShader(true, "");
    } catch (RuntimeException e) {
      shaderCallbacks.onPrepareShader(false, "failed prepare sgsr shader");
      throw e;
    }
  }

  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
  @Override
  public void onDrawOes(VideoFrame frame,
                        float[] texMatrix,
                        int frameWidth,
                        int frameHeight,
                        int viewportX,
                        int viewportY,
                        int viewportWidth,
                        int viewportHeight) {
    // Assumes the frame carries a texture buffer; the cast throws for any other buffer type.
    final int textureId = ((VideoFrame.TextureBuffer) frame.getBuffer()).getTextureId();
    // Both steps run on every draw before the path is chosen, so the bound framebuffer is captured
    // even while super resolution is off.
    prepareRenderFbo();
    prepareNormalShader();

    // Disabled path: one draw from the OES texture straight into whatever framebuffer is bound, at
    // the caller's viewport.
    if (!this.sgsrEnabled) {
      normalShader.useProgram();
      GLES20.glUniformMatrix4fv(oesTexMatrixLoc, 1, false, texMatrix, 0);

      GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
      GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
      GLES20.glViewport(viewportX, viewportY, viewportWidth, viewportHeight);

      GLES30.glBindVertexArray(oesVao);
      GLES30.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
      GLES30.glBindVertexArray(0);
      GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
      return;
    }
    // The SGSR program and its vertex state are built only the first time super resolution is
    // actually used.
    prepareSgsrShader();

    // glTexStorage2D makes the texture's storage immutable, so a new frame size needs a fresh
    // texture and framebuffer rather than a resize.
    if (this.frameWidth != frameWidth || this.frameHeight != frameHeight) {
      this.frameWidth = frameWidth;
      this.frameHeight = frameHeight;
      if (this.sgsrTextureId != 0) {
        GLES30.glDeleteTextures(1, new int[]{this.sgsrTextureId}, 0);
        this.sgsrTextureId = 0;
      }
      if (this.sgsrFbo != 0) {
        GLES30.glDeleteFramebuffers(1, new int[]{this.sgsrFbo}, 0);
        this.sgsrFbo = 0;
      }
    }

    // Also reached after a failed framebuffer check zeroed the handles, so creation is retried on
    // the next frame.
    if (this.sgsrTextureId == 0) {
      final int[] textures = new int[1];
      GLES30.glGenTextures(1, textures, 0);
      this.sgsrTextureId = textures[0];

      GLES30.glBindTexture(GLES31.GL_TEXTURE_2D, this.sgsrTextureId);
      GLES30.glTexParameteri(GLES31.GL_TEXTURE_2D, GLES31.GL_TEXTURE_MAG_FILTER, GLES31.GL_LINEAR);
      GLES30.glTexParameteri(GLES31.GL_TEXTURE_2D, GLES31.GL_TEXTURE_MIN_FILTER, GLES31.GL_LINEAR);
      GLES30.glTexParameteri(GLES31.GL_TEXTURE_2D, GLES31.GL_TEXTURE_WRAP_S, GLES31.GL_CLAMP_TO_EDGE);
      GLES30.glTexParameteri(GLES31.GL_TEXTURE_2D, GLES31.GL_TEXTURE_WRAP_T, GLES31.GL_CLAMP_TO_EDGE);
      // One mip level of RGBA8 at the input frame's size, sampled with LINEAR filtering and
      // clamped edges.
      GLES30.glTexStorage2D(GLES31.GL_TEXTURE_2D, 1, GLES31.GL_RGBA8, frameWidth, frameHeight);

      final int[] fbos = new int[1];
      GLES30.glGenFramebuffers(1, fbos, 0);
      this.sgsrFbo = fbos[0];
      GLES30.glBindFramebuffer(GLES31.GL_FRAMEBUFFER, this.sgsrFbo);
      GLES30.glFramebufferTexture2D(GLES31.GL_FRAMEBUFFER, GLES31.GL_COLOR_ATTACHMENT0, GLES31.GL_TEXTURE_2D, this.sgsrTextureId, 0);
      GLES30.glDrawBuffers(1, new int[]{GLES31.GL_COLOR_ATTACHMENT0}, 0);
      // If the framebuffer is incomplete, the callback is told, both objects are deleted and this
      // frame is skipped without drawing anything.
      if (GLES30.glCheckFramebufferStatus(GLES31.GL_FRAMEBUFFER) != GLES31.GL_FRAMEBUFFER_COMPLETE) {
        shaderCallbacks.onPrepareShader(false, "create sgsr fbo failed");
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, 0);
        GLES30.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES30.glDeleteTextures(1, new int[]{this.sgsrTextureId}, 0);
        this.sgsrTextureId = 0;
        GLES30.glDeleteFramebuffers(1, new int[]{this.sgsrFbo}, 0);
        this.sgsrFbo = 0;
        return;
      }
    }
    // First pass renders the OES frame into the offscreen texture at full frame resolution; per
    // the shader's own comment, textureGather cannot read external OES samplers.
    GLES30.glBindFramebuffer(GLES31.GL_FRAMEBUFFER, this.sgsrFbo);
    GLES30.glFramebufferTexture2D(GLES31.GL_FRAMEBUFFER, GLES31.GL_COLOR_ATTACHMENT0, GLES31.GL_TEXTURE_2D, this.sgsrTextureId, 0);
    GLES30.glDrawBuffers(1, DRAW_BUFFERS, 0);
    normalShader.useProgram();
    GLES20.glUniformMatrix4fv(oesTexMatrixLoc, 1, false, texMatrix, 0);
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
    // The viewport matches the offscreen texture size, so every texel is written whatever the
    // caller's viewport is.
    GLES20.glViewport(0, 0, frameWidth, frameHeight);
    GLES30.glBindVertexArray(oesVao);
    GLES30.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    GLES30.glBindVertexArray(0);
    GLES30.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);

    //Do Sgsr
    GLES30.glBindFramebuffer(GLES31.GL_FRAMEBUFFER, renderFbo);
    // Second pass writes into renderFbo, rebound just before, at the caller's viewport, which can
    // differ in size from the frame.
    GLES20.glViewport(viewportX, viewportY, viewportWidth, viewportHeight);
    sgsrShader.useProgram();

    // Update SGSR input parameters.
    this.sgsrInputParameter[0] = frameWidth;
    // The shader derives texel size as 1/width and 1/height from these, e.g. 1/1280 for a
    // 1280-wide frame, so they must match the offscreen texture.
    this.sgsrInputParameter[1] = frameHeight;
    this.sgsrInputParameter[2] = sgsrEdgeThreshold;
    this.sgsrInputParameter[3] = sgsrEdgeSharpness;
    GLES30.glUniform4fv(sgsrInputParameterLocation, 1, this.sgsrInputParameter, 0);
    // delta_limit is a separate float uniform, not part of the vec4.
    GLES30.glUniform1f(sgsrDeltaLimitLocation, sgsrDeltaLimit);

    // Bind input texture and execute SGSR.
    GLES30.glUniform1i(sgsrSourceLocation, 0);
    GLES30.glActiveTexture(GLES31.GL_TEXTURE0);
    // The SGSR shader samples the texture filled by the first pass, not the original OES texture.
    GLES30.glBindTexture(GLES31.GL_TEXTURE_2D, this.sgsrTextureId);
    GLES30.glBindVertexArray(sgsrVao);
    // Four vertices in strip order cover the viewport with two triangles.
    GLES30.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    GLES30.glBindVertexArray(0);
    GLES30.glBindTexture(GLES31.GL_TEXTURE_2D, 0);
  }

  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
  @Override
  public void release() {
    // Only existing objects are deleted and each handle is zeroed, so a later draw rebuilds
    // everything; like all GL calls, this must run where the drawing context is current.
    if (normalShader != null) {
      normalShader.release();
      normalShader = null;
    }
    if (sgsrShader != null) {
      sgsrShader.release();
      sgsrShader = null;
    }
    if (sgsrTextureId > 0) {

      GLES30.glDeleteTextures(1, new int[]{sgsrTextureId}, 0);

      sgsrTextureId = 0;
    }

    if (sgsrFbo > 0) {
      GLES20.glDeleteFramebuffers(1, new int[]{sgsrFbo}, 0);
      sgsrFbo = 0;
    }
    if (oesVbo > 0) {
      GLES20.glDeleteBuffers(1, new int[]{oesVbo}, 0);
      oesVbo = 0;
    }
    if (oesVao > 0) {
      GLES30.glDeleteVertexArrays(1, new int[]{oesVao}, 0);
      oesVao = 0;
    }
    // Zeroing each buffer handle keeps a second release from deleting the same names again.
    for (int i = 0; i < sgsrVbos.length; ++i) {
      if (sgsrVbos[i] != 0) {
        GLES20.glDeleteBuffers(1, new int[]{sgsrVbos[i]}, 0);
        sgsrVbos[i] = 0;
      }
    }
    if (sgsrVao > 0) {
      GLES30.glDeleteVertexArrays(1, new int[]{sgsrVao}, 0);
      sgsrVao = 0;
    }

    // Base-class cleanup runs last, after this class's GL objects are gone.
    super.release();
  }


  @Override
  public void toggleSuperResolution(boolean enabled) {
    // Takes effect on the next onDrawOes; SGSR objects already created are kept while it is
    // disabled.
    this.sgsrEnabled = enabled;
  }
}
