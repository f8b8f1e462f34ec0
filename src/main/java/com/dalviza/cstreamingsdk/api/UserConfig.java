/*
 * Holds per-user session options with defaults; assign merges another instance by copying only its
 * positive values.
 */
package com.dalviza.cstreamingsdk.api;

public class UserConfig {
	/**
	 * These codes match the values of CSInputMethodType: -1, 1 and 2.
	 */
	public final static int INPUT_METHOD_TYPE_INVALID = -1;
	public final static int INPUT_METHOD_TYPE_DEFAULT = 1;
	public final static int INPUT_METHOD_TYPE_CSTREAMING = 2;

	public final static int TERM_TYPE_MOBILE = 1;
	public final static int TERM_TYPE_PC = 2;
	
	public final static long DATACHANNEL_NO_OP_TIMEOUT_MS = 300L;

	private long noOperationTime = DATACHANNEL_NO_OP_TIMEOUT_MS;
	/*
	 * term_type = 1:mobile terminal 
	 * term_type = 2:PC terminal
	 */
	private int termType = TERM_TYPE_MOBILE;
	private int inputMethodType = INPUT_METHOD_TYPE_DEFAULT;
	private int useCimiFlag = 0;
	private String userAgent = "Android_SDK";

	/**
	 * Zero or negative values in other keep the current ones, so a useCimiFlag of 1 cannot be
	 * cleared back to 0 through assign. INPUT_METHOD_TYPE_INVALID is never copied, and userAgent
	 * is not merged.
	 */
	public void assign(UserConfig other) {
		if (other == null) {
			return;
		}
		if (other.getNoOperationTime() > 0)
			this.noOperationTime = other.getNoOperationTime();
		if (other.getTermType() > 0)
			this.termType = other.getTermType();
		if (other.getInputMethodType() > 0)
			this.inputMethodType = other.getInputMethodType();
		if (other.getUseCimiFlag() > 0)
			this.useCimiFlag = other.getUseCimiFlag();
	}

	public int getUseCimiFlag() {
		return useCimiFlag;
	}

	public void setUseCimiFlag(int useCimiFlag) {
		this.useCimiFlag = useCimiFlag;
	}

	public long getNoOperationTime() {
		return noOperationTime;
	}

	public void setNoOperationTime(long noOperationTime) {
		this.noOperationTime = noOperationTime;
	}

	public int getTermType() {
		return termType;
	}

	public void setTermType(int termType) {
		this.termType = termType;
	}

	public int getInputMethodType() {
		return inputMethodType;
	}

	public void setInputMethodType(int inputMethodType) {
		this.inputMethodType = inputMethodType;
	}
	
	
}
