/*
 * Holds one lazily built shader program, shared by every caller, that turns the tinted sprite
 * colour into gray while keeping alpha.
 */
package com.raldaren.pirates.NewGUI;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * One shared SpriteBatch shader that draws in grayscale (luminance of the texel, tinted alpha
 * kept). Built on first use.
 */
public class GrayscaleShader {
	private static ShaderProgram shader;

	/**
	 * Attribute names come from ShaderProgram's constants and the matrix is u_projTrans, the names
	 * SpriteBatch feeds.
	 */
	private static final String VERTEX = "attribute vec4 " + ShaderProgram.POSITION_ATTRIBUTE + ";\n"
			+ "attribute vec4 " + ShaderProgram.COLOR_ATTRIBUTE + ";\n"
			+ "attribute vec2 " + ShaderProgram.TEXCOORD_ATTRIBUTE + "0;\n"
			+ "uniform mat4 u_projTrans;\n"
			+ "varying vec4 v_color;\n"
			+ "varying vec2 v_texCoords;\n"
			+ "void main() {\n"
			+ "	v_color = " + ShaderProgram.COLOR_ATTRIBUTE + ";\n"
			+ "	v_color.a = v_color.a * (255.0/254.0);\n"
			+ "	v_texCoords = " + ShaderProgram.TEXCOORD_ATTRIBUTE + "0;\n"
			+ "	gl_Position = u_projTrans * " + ShaderProgram.POSITION_ATTRIBUTE + ";\n"
			+ "}\n";

	/**
	 * Gray is the dot product with Rec. 601 luma weights, taken after the vertex tint: a pure red
	 * texel gives 0.299.
	 */
	private static final String FRAGMENT = "#ifdef GL_ES\n"
			+ "precision mediump float;\n"
			+ "#endif\n"
			+ "varying vec4 v_color;\n"
			+ "varying vec2 v_texCoords;\n"
			+ "uniform sampler2D u_texture;\n"
			+ "void main() {\n"
			+ "	vec4 c = v_color * texture2D(u_texture, v_texCoords);\n"
			+ "	float gray = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
			+ "	gl_FragColor = vec4(gray, gray, gray, c.a);\n"
			+ "}\n";

	public static ShaderProgram getShader() {
		if (shader == null) {
			// Compiling needs the GL context, so the first call must come from the render thread.
			shader = new ShaderProgram(VERTEX, FRAGMENT);
		}
		return shader;
	}
}
