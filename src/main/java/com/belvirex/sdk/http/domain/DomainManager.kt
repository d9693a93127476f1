/*
 * Probes a failing host and then its configured backups in order, using plain TCP connects on one
 * background daemon thread. It switches the configuration to the first reachable backup through
 * HttpConfig.updateSettings. Jobs are kept in a concurrent map keyed by host, so each host has at
 * most one unfinished job. Each job removes its own entry when it ends, and removeJobByHttpHost
 * cancels a host's job early.
 */
package com.belvirex.sdk.http.domain

import com.belvirex.sdk.http.HttpConfig
import com.belvirex.sdk.logger.LogUtils
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * 域名优选：某个 host 请求失败时，在后台依次探测它与它的备用域名，
 * 原 host 不可达而某个备用域名可达时，把配置切到该备用域名（[HttpConfig.updateSettings]）。
 * 原 host 恢复响应时取消尚未完成的任务。
 */
object DomainManager {
    private const val TAG = "MYSDK-HTTP-DomainManager"
    private const val CONNECT_TIMEOUT_MS = 3000

    private val jobs = ConcurrentHashMap<String, Future<*>>()
    private var executor: ExecutorService? = null

    @JvmStatic
    @Synchronized
    fun initialize() {
        // Re-initializing cancels and forgets every pending job but keeps an existing executor.
        jobs.values.forEach { it.cancel(true) }
        jobs.clear()
        if (executor == null) {
            // One thread means probes for different hosts run one after another, and the daemon
            // flag keeps it from holding the process open.
            executor = Executors.newSingleThreadExecutor { r -> Thread(r, "domain-manager").apply { isDaemon = true } }
        }
    }

    /** 为 host 启动一次优选任务；同一 host 已有任务时不重复启动 */
    @JvmStatic
    fun startJobByHttpHost(host: String?) {
        if (host.isNullOrEmpty()) return
        val backups = HttpConfig.getHttpBackupHost(host)
        if (backups.isNullOrEmpty()) return
        // The first job creates the executor through the synchronized initialize.
        val service = executor ?: run { initialize(); executor!! }
        synchronized(jobs) {
            // The check and the submit happen under the same lock, so two concurrent failures for
            // one host start only one job, and a finished job's entry may be replaced.
            if (jobs[host]?.isDone == false) return
            jobs[host] = service.submit {
                try {
                    selectHost(host, backups)
                } finally {
                    jobs.remove(host)
                }
            }
        }
    }

    /** host 已可访问，取消它的优选任务 */
    @JvmStatic
    fun removeJobByHttpHost(host: String?) {
        if (host.isNullOrEmpty()) return
        // cancel(true) interrupts the worker, which selectHost notices before trying the next
        // candidate.
        jobs.remove(host)?.cancel(true)
    }

    private fun selectHost(host: String, backups: List<String>) {
        val port = portOf(host)
        // The original host is tried first, so if it answers nothing changes; with A and backups
        // [B, C], A failing and B connecting calls updateSettings(B, A).
        for (candidate in listOf(host) + backups) {
            if (Thread.currentThread().isInterrupted) return
            if (reachable(candidate, port)) {
                LogUtils.d(TAG, "host $host -> $candidate")
                if (candidate != host) HttpConfig.updateSettings(candidate, host)
                return
            }
        }
        LogUtils.d(TAG, "no reachable host for $host")
    }

    /** 配置中使用该 host 的服务地址的端口，找不到时为 443 */
    private fun portOf(host: String): Int {
        val urls = HttpConfig.serverSetting.serverUrls
        return listOfNotNull(urls?.apiQaService, urls?.apiAdCenter, urls?.apiNettyServer)
            .mapNotNull { it.url?.toHttpUrlOrNull() }
            .firstOrNull { it.host == host }?.port ?: 443
    }

    private fun reachable(host: String, port: Int): Boolean {
        return try {
            // Any failure, including an unresolvable name or the 3000 ms connect timeout, counts
            // as unreachable, and use closes the socket either way.
            Socket().use { it.connect(InetSocketAddress(host, port), CONNECT_TIMEOUT_MS) }
            true
        } catch (e: Exception) {
            false
        }
    }
}
