/*
 * Builds and holds the single list of ad sources derived from SceneAdParams. The constructor calls
 * reloadSources once. Each configured platform whose ids are all non-empty is created through
 * AdComponentLoaderFactory, with a FailedAdSource placeholder kept when creation fails. The HuDong
 * and commonad sources are then created by reflection, and the names of successfully created
 * platforms are reported to AdStatistics. reInitSourceAfterPluginLoaded rebuilds the list and also
 * loads plugin sources that are not yet present, while checkDynamicIds adds sources for
 * runtime-cached ids whose names are not in loadedSourceTypes. buildInstance must run before
 * getInstance.
 */
package com.obraren.sceneadsdk.adcore.core;

import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.loader.AdComponentLoaderFactory;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.source.CommonAdSource;
import com.obraren.sceneadsdk.adcore.ad.source.FailedAdSource;
import com.obraren.sceneadsdk.adcore.ad.source.HuDongAdSource;
import com.obraren.sceneadsdk.base.services.ITuiaAdService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.AdStatistics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.DynamicIdCache;

/**
 * 初始化sdk时，从外部将各个三方平台sdk的appId等参数传入，创建广告源
 */
public class SourceManager {

    /**
     * Insertion order is lookup order for getAdSource, and FailedAdSource placeholders stay in the
     * list.
     */
    private List<AdSource> adSources;

    /**
     * Stays null until reInitSourceAfterPluginLoaded supplies the plugin names.
     */
    private List<String> pluginSourceNames;

    private static SourceManager instance;

    private SceneAdParams params;

    /**
     * Names treated as loaded, so that checkDynamicIds does not add them twice. reloadSources
     * never clears this set, and addSourceIfConfigured adds a name even when creation failed.
     */
    private Set<String> loadedSourceTypes;

    private SourceManager(SceneAdParams params) {
        this.params = params;
        loadedSourceTypes = new HashSet<>();
        reloadSources(false);
    }

    /**
     * 创建广告源并添加
     * @param source 广告源标识
     * @param clazz 广告源实现类
     */
    private void createAndAddSource(String source, Class<? extends AdSource> clazz) {

        AdSource s = null;
        try {
            // Needs an accessible no-arg constructor; on any exception the source is skipped and
            // its name is not marked loaded.
            s = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (s != null) {
            adSources.add(s);
            loadedSourceTypes.add(source);
        }
    }

    /**
     * 重新加载广告源
     *
     * @param supportNewSdk 是否加载插件中的广告源
     */
    private void reloadSources(boolean supportNewSdk) {
        if (adSources == null) {
            adSources = new ArrayList<>();
        } else {
            // Clearing instead of replacing keeps the same list object; copies handed out by
            // getAdSourceList are unaffected.
            adSources.clear();
        }

        // An exception while creating the Tuia source is printed and skipped, so the platforms
        // below still load.
        try {
            if (! TextUtils.isEmpty(params.getTuiaAppKey())) {
                LogUtils.logi(null, "已配置TuiaAppId，开始尝试创建TuiaFoxAdSource");
                Object generatedSource = ServiceLocator.getService(ITuiaAdService.class).generateTuiaFoxAdSource();
                // instanceof also rejects a null result, which leads to the warning branch.
                if (generatedSource instanceof AdSource) {
                    LogUtils.logi(null, "创建TuiaFoxAdSource 成功");
                    adSources.add((AdSource) generatedSource);
                } else {
                    LogUtils.logw(null, "创建TuiaFoxAdSource 失败，请检查是否依赖tuia 广告模块");
                }
            } else {
                LogUtils.logi(null,"TuiaAppId，配置为空，不初始化Tuia");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Collects only platforms whose real source was created, for the statistics report at the
        // end.
        List<String> sources = new ArrayList<>();

        if (addSourceIfConfigured("GDT", params.getGdtAppId())) {
            sources.add("GDT");
        }
        if (addSourceIfConfigured("CSJ", params.getCsjAppId())) {
            sources.add("CSJ");
        }
        // Platforms with two ids need both non-empty; for example, a set appId with an empty
        // appKey skips mobvista entirely.
        if (addSourceIfConfigured("mobvista", params.getMobvistaAppId(), params.getMobvistaAppKey())) {
            sources.add("mobvista");
        }
        if (addSourceIfConfigured("TongWan", params.getTongWanAppKey())) {
            sources.add("TongWan");
        }
        if (addSourceIfConfigured("AdTalk", params.getAdTalkAppKey())) {
            sources.add("AdTalk");
        }
        if (addSourceIfConfigured("KuaiShou", params.getKuaiShouAppId())) {
            sources.add("KuaiShou");
        }
        if (addSourceIfConfigured("Sigmob", params.getSigmobAppId(), params.getSigmobAppKey())) {
            sources.add("Sigmob");
        }
        if (addSourceIfConfigured("Plb", params.getPlbAppKey())) {
            sources.add("Plb");
        }
        if (addSourceIfConfigured("Vloveplay", params.getVloveplayerAppId(), params.getVloveplayerApiKey())) {
            sources.add("Vloveplay");
        }
        if (addSourceIfConfigured("HongYi", params.getHongYiAppId())) {
            sources.add("HongYi");
        }
        if (addSourceIfConfigured("YiXuan", params.getMercuryMediaId(), params.getMercuryMediaKey())) {
            sources.add("YiXuan");
        }
        if (addSourceIfConfigured("OneWay", params.getOneWayAppId())) {
            sources.add("OneWay");
        }
        // The same Tuia key also creates a separate "tuia2" component source, alongside the Fox
        // source added above.
        if (addSourceIfConfigured("tuia2", params.getTuiaAppKey())) {
            sources.add("tuia2");
        }
        // These two are always created, whatever the configuration, and are not part of the
        // reported list.
        createAndAddSource("HuDong", HuDongAdSource.class);
        createAndAddSource("commonad", CommonAdSource.class);


        if (supportNewSdk) {
            if (pluginSourceNames != null && pluginSourceNames.size() > 0) {
                for (String source : pluginSourceNames) {
                    LogUtils.logi(null, "start load source " + source);
                    AdSource adSource = getAdSource(source);
                    // A FailedAdSource placeholder counts as absent, so a platform whose SDK was
                    // missing can still be created here from a plugin.
                    if (adSource == null || adSource instanceof FailedAdSource) {
                        // The plugin source also needs keys in params; a name without keys is
                        // logged and skipped.
                        List<String> keys = params.getKeysByAdSource(source);
                        if (keys != null && keys.size() > 0) {
                            if (addComponentSource(source)) {
                                sources.add(source);
                            }
                        } else {
                            LogUtils.loge(null, "load source error : key is null");
                        }
                    } else {
                        // Reaching this branch means a working source with this name is already in
                        // the list.
                        if (TextUtils.isEmpty(source)) {
                            LogUtils.loge(null, "load source error : source is empty");
                        } else {
                            LogUtils.loge(null, "load source error : source : " + source + " 已存在");
                        }

                    }
                }
            }
        }
        // Reports only the names collected in sources, not the Tuia Fox, HuDong or commonad
        // sources.
        AdStatistics.getInstance(SceneAdSdk.getApplication()).reportSources(sources);
    }

    /**
     * Always appends one entry to adSources; it returns true only when a real source was created,
     * not a placeholder.
     */
    private boolean addComponentSource(String source) {
        AdSource adSource = AdComponentLoaderFactory.tryCreateAdSource(source);
        if (adSource != null) {
            LogUtils.logi(null, "add source: " + source);
        } else {
            LogUtils.loge(null, "配置了" + source + "广告ID,但" + source + "广告相关SDK依赖 不存在====" + source + "广告初始化失败");
            adSource = new FailedAdSource(source);
        }
        adSources.add(adSource);
        return !(adSource instanceof FailedAdSource);
    }


    /**
     * 如果配置了该渠道id，则添加该渠道到广告源
     *
     * @param source 广告源名称
     * @param ids    广告源id
     */
    private boolean addSourceIfConfigured(String source, String... ids) {
        // The name is marked loaded even when only a placeholder was created, so checkDynamicIds
        // will not retry it.
        if (!hasEmptyId(ids)) {
            boolean ret = addComponentSource(source);
            loadedSourceTypes.add(source);
            return ret;
        } else {
            return false;
        }
    }

    /**
     * Returns true if any id is null or empty. A null or zero-length array counts as having no
     * empty id, so addSourceIfConfigured then loads the source unconditionally.
     */
    private boolean hasEmptyId(String... ids) {
        if (ids == null || ids.length == 0) {
            return false;
        }
        for (String id : ids) {
            if (TextUtils.isEmpty(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 创建并初始化
     *
     * @param params
     */
    public static SourceManager buildInstance(SceneAdParams params) {
        // Only the first call's params take effect; later calls return the existing instance and
        // ignore their argument.
        if (instance == null) {
            synchronized (SourceManager.class) {
                if (instance == null) {
                    instance = new SourceManager(params);
                }
            }
        }

        return instance;
    }

    /**
     * Throws until buildInstance has run.
     */
    public static SourceManager getInstance() {
        if (instance == null) {
            throw new RuntimeException("SourceManager is not initialized!");
        }
        return instance;
    }

    /**
     * Maps a source name to a class created by reflection in checkDynamicIds; names not in the map
     * fall back to addSourceIfConfigured.
     */
    private final static Map<String, Class<? extends AdSource>> sourceClasses;

    static {
        sourceClasses = new HashMap<>();
    }

    public void checkDynamicIds() {
        DynamicIdCache cache = DynamicIdCache.getInstance();
        Map<String, List<String>> idCache = cache.getIdCache();

        for (String source : idCache.keySet()) {
            List<String> ids = idCache.get(source);

            // Sources already loaded, or with a null or empty id list, fall through to the warning
            // below; for example, "GDT" configured at startup is not replaced by cached ids.
            if (!loadedSourceTypes.contains(source) && ids != null && ids.size() > 0) {
                String[] idArr = ids.toArray(new String[0]);
                LogUtils.logi(null, "开始动态初始化 adSource : " + source + " " + Arrays.toString(idArr));
                if (sourceClasses.containsKey(source)) {
                    Class<? extends AdSource> sourceClass = sourceClasses.get(source);
                    // A key mapped to a null class is treated as a configuration error and throws.
                    if (sourceClass == null) {
                        throw new IllegalArgumentException("sourceClass not found");
                    }
                    // A single empty id in the cached list prevents creating the source.
                    if (!hasEmptyId(idArr)) {
                        AdSource adSource = null;
                        try {
                            adSource = sourceClass.newInstance();
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.logw(null, sourceClass.getSimpleName() + ".newInstance() failed");
                        }
                        if (adSource != null) {
                            adSources.add(adSource);
                            loadedSourceTypes.add(source);
                            LogUtils.logi(null, "add source: " + adSource.getClass().getSimpleName());
                        }
                    } else {
                        LogUtils.logw(null, "check source: " + sourceClass.getSimpleName() + " ids empty");
                    }
                } else {
                    // The id array here is non-empty, so the platform is created only if every
                    // cached id has text.
                    addSourceIfConfigured(source, idArr);
                }
                // Skips the "already initialized" warning for sources handled in this branch.
                continue;
            }

            LogUtils.logw(null, "adSource : " + source + ", 已初始化过，不覆盖 ");
        }


    }

    public AdSource getAdSource(String source) {
        if (adSources == null || source == null) {
            return null;
        }
        // Scans a snapshot, so the loop bound stays fixed even if adSources changes meanwhile; the
        // first source with a matching type wins.
        List<AdSource> tmps = new ArrayList<>(adSources);

        int size = tmps.size();
        for (int i = 0; i < size; i++) {
            AdSource adSource = tmps.get(i);
            if (source.equals(adSource.getSourceType())) {
                return adSource;
            }
        }
        return null;
    }

    public List<AdSource> getAdSourceList() {
        // Returns a copy, so callers who change it do not alter the manager's list.
        return new ArrayList<>(adSources);
    }

    public void reInitSourceAfterPluginLoaded(List<String> pluginSourceNames) {
        // The list must not be null, since its toArray is called for the log line.
        this.pluginSourceNames = pluginSourceNames;
        LogUtils.logw(null, "found plugin ad source : " + Arrays.toString(this.pluginSourceNames.toArray()));
        // Rebuilds every source from scratch, this time including the plugin loop.
        reloadSources(true);
    }

}
