/*
 * Stand-in for the small-video recorder (com.zero.smallvideorecord), which no registry here serves: the
 * variable-bitrate H.264 mode the app asks for; no encoder runs here, so it carries no settings.
 */
package com.zero.smallvideorecord.model;

public class AutoVBRMode {
}
