/*
 * Holds audio and video encoding settings as two nested parts, Audio and Screen, each filled with
 * defaults when built by the no-argument constructor. assign merges another config into this one
 * field by field, and keeps the current value wherever the incoming one is zero, negative, null or
 * empty. makeSense then derives a start bitrate from resolution and frame rate when the start
 * value is below H264_MIN_BITRATE, and raises the minimum bitrate to that floor. Calling makeSense
 * after assign makes the derivation use the merged width, height and frame rate.
 */
package com.dalviza.cstreamingsdk.api;

public class MediaConfig {
	public static final int H264_MIN_BITRATE = 60;
	public static final int OPUS_AVERAGE_BITRATE = 64;
	private Audio audio;
	private Screen screen;

	public MediaConfig() {
		audio = new Audio();
		screen = new Screen();
	}

	/**
	 * Stores the given parts as passed; a null audio makes assign and toString throw
	 * NullPointerException, and a null screen does the same for assign, makeSense and toString.
	 */
	public MediaConfig(Audio audio, Screen screen) {
		this.audio = audio;
		this.screen = screen;
	}

	public static class Audio {
		private String codecName;
		private int channels;
		private int sampleRate;
		private int bitRate;

		public Audio() {
			codecName = "opus";
			channels = 1;
			sampleRate = 48000;
			bitRate = OPUS_AVERAGE_BITRATE;
		}

		/**
		 * bitRate is left at zero here, while the no-argument constructor sets it to
		 * OPUS_AVERAGE_BITRATE.
		 */
		public Audio(String codecName, int channels, int sampleRate) {
			this.codecName = codecName;
			this.channels = channels;
			this.sampleRate = sampleRate;
		}

		public String getCodecName() {
			return codecName;
		}

		/**
		 * Copies channels and sample rate only when positive, and the codec name only when
		 * non-empty; bitRate is never copied, so this object keeps its own value.
		 */
		public void assign(Audio other) {
			if (other == null) {
				return;
			}
			if (other.getChannels() > 0)
				this.channels = other.getChannels();
			if (other.getSampleRate() > 0)
				this.sampleRate = other.getSampleRate();
			if (other.getCodecName() != null && !other.getCodecName().isEmpty())
				this.codecName = other.getCodecName();
		}

		public int getChannels() {
			return channels;
		}

		public int getSampleRate() {
			return sampleRate;
		}

		public void setCodecName(String codecName) {
			this.codecName = codecName;
		}

		public void setChannels(int channels) {
			this.channels = channels;
		}

		public void setSampleRate(int sampleRate) {
			this.sampleRate = sampleRate;
		}

		public int getBitRate() {
			return bitRate;
		}

		public void setBitRate(int bitRate) {
			this.bitRate = bitRate;
		}

		@Override
		public String toString() {
			return "{codecName:" + codecName + ", channels:" + channels + ", sampleRate:" + sampleRate + "}";
		}
	}

	public static class Screen {
		private String codecName = "H264";
		private int frameRate = 60;
		private int width = 720;
		private int height = 1280;
		private int startBitrate = 1000 * 10;
		private int minBitrate = 1000 * 8;
		private int maxBitrate = 1000 * 12;
		private int adptTermResolutionFlag = 0;
		private Integer imageQuality = 1;
		private Integer mode = 1;
		private Double scale = 1.0;

		/**
		 * Zero, negative, null or empty fields in other keep the current value. Width and height
		 * change only as a pair, so other with 1080 by 0 leaves 720 by 1280 in place.
		 * adptTermResolutionFlag is copied unconditionally, so a zero there clears a set flag. A
		 * null mode, image quality or scale on other throws NullPointerException when it is
		 * unboxed for the comparison.
		 */
		public void assign(Screen other) {
			if (other == null) {
				return;
			}
			if (other.getCodecName() != null && !other.getCodecName().isEmpty())
				this.codecName = other.getCodecName();
			if (other.getHeight() > 0 && other.getWidth() > 0) {
				this.height = other.getHeight();
				this.width = other.getWidth();
			}
			if (other.getFrameRate() > 0)
				this.frameRate = other.getFrameRate();
			if (other.getMaxBitrate() > 0)
				this.maxBitrate = other.getMaxBitrate();
			if (other.getMinBitrate() > 0)
				this.minBitrate = other.getMinBitrate();
			if (other.getStartBitrate() > 0)
				this.startBitrate = other.getStartBitrate();
			if (other.getMode() > 0)
				this.mode = other.getMode();
			if (other.getImageQuality() > 0)
				this.imageQuality = other.getImageQuality();
			if (other.getScale() > 0)
				this.scale = other.getScale();
			this.adptTermResolutionFlag = other.getAdptTermResolutionFlag();
		}

		public void makeSense() {
			// Recomputes only when startBitrate is below 60. For example, 360x640 at 30 fps gives
			// 483840 bps, which is raised to the 2000000 floor, so startBitrate becomes 2000.
			// maxBitrate is never adjusted here.
			if (startBitrate < H264_MIN_BITRATE) {
				// With the defaults, 720*1280*60*0.07 = 3870720 bps, inside the clamp range, which
				// gives 3870 kbps.
				startBitrate = getBitrateByResolution(width, height, frameRate) / 1000;
			}
			if (minBitrate < H264_MIN_BITRATE)
				minBitrate = H264_MIN_BITRATE;
		}

		public String getCodecName() {
			return codecName;
		}

		public int getFrameRate() {
			return frameRate;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}

		public int getAdptTermResolutionFlag() {
			return adptTermResolutionFlag;
		}

		public void setCodecName(String codecName) {
			this.codecName = codecName;
		}

		public void setFrameRate(int frameRate) {
			this.frameRate = frameRate;
		}

		public void setWidth(int width) {
			this.width = width;
		}

		public void setHeight(int height) {
			this.height = height;
		}

		public void setAdptTermResolutionFlag(int adptTermResolutionFlag) {
			this.adptTermResolutionFlag = adptTermResolutionFlag;
		}

		public int getStartBitrate() {
			return startBitrate;
		}

		public void setStartBitrate(int startBitrate) {
			this.startBitrate = startBitrate;
		}

		public int getMinBitrate() {
			return minBitrate;
		}

		public void setMinBitrate(int minBitrate) {
			this.minBitrate = minBitrate;
		}

		public int getMaxBitrate() {
			return maxBitrate;
		}

		public void setMaxBitrate(int maxBitrate) {
			this.maxBitrate = maxBitrate;
		}

		public Integer getImageQuality() {
			return imageQuality;
		}

		public void setImageQuality(Integer imageQuality) {
			this.imageQuality = imageQuality;
		}

		public Integer getMode() {
			return mode;
		}

		public void setMode(Integer mode) {
			this.mode = mode;
		}

		public Double getScale() {
			return scale;
		}

		public void setScale(Double scale) {
			this.scale = scale;
		}

		@Override
		public String toString() {
			return "{codecName:" + codecName + ", frameRate:" + frameRate + ", width:" + width + ", height:" + height
					+ ", startBitrate:" + startBitrate + ", minBitrate:" + minBitrate + " imageQuality:" + imageQuality
					+ " mode:" + mode + " scale:" + scale + ", adptTermResolutionFlag:" + adptTermResolutionFlag + "}";
		}

		// Estimates a bitrate from resolution and frame rate, clamped to [2000000, 16000000]
		private int getBitrateByResolution(int width, int height, int frameRate) {
			long bitrate = (long) (width * height) * frameRate;
			// Casting back to long drops the fractional part before the clamp is applied.
			bitrate = (long) (bitrate * 0.07);
			if (bitrate > 16000000) {
				bitrate = 16000000;
			} else if (bitrate < 2000000) {
				bitrate = 2000000;
			}
			// The clamp keeps the value at most 16000000, so this cast to int cannot overflow.
			return (int) bitrate;
		}
	}

	/**
	 * Passes the merge to Audio.assign and Screen.assign; a null other, or a null part inside it,
	 * changes nothing.
	 */
	public void assign(MediaConfig other) {
		if (other == null) {
			return;
		}
		this.audio.assign(other.getAudio());
		this.screen.assign(other.getScreen());
	}

	public void makeSense() {
		this.screen.makeSense();
	}

	public Audio getAudio() {
		return audio;
	}

	public Screen getScreen() {
		return screen;
	}

	public void setAudio(Audio audio) {
		this.audio = audio;
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
	}

	@Override
	public String toString() {
		return "{Audio:" + audio.toString() + ", screen:" + screen.toString() + "}";
	}
}
