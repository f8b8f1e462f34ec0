package com.beltetec.cloud.data.model;

/**
 * 安装/卸载任务 (install or uninstall task); callers only parse it.
 */
public class AppTask {
}
