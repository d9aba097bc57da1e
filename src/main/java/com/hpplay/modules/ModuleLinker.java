/*
 * Resolves string keys to module objects through reflection, so callers reach code by name instead
 * of by type. init scans the app's dex for info classes and merges their rows into two tables. One
 * table maps a module key to a factory (a static method name or "new"). The other maps a function
 * name to a method, a kind and a module key. loadModule builds or reuses a module instance, kept
 * as a weak reference in a small LRU cache, and records its key; call and invoke then run methods
 * through ModuleLoadUtils. Registrations and both tables are read from the shared singleton, even
 * from instances made by create.
 */
package com.hpplay.modules;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.LruCache;

import dalvik.system.DexFile;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class ModuleLinker {

    public final static String MODULE_INFOS = "ModuleInfos";
    public final static String CLAZZS_KEY = "CLAZZS";
    public final static String METHODS_KEY = "METHODS";
    public final static String PUT_LINK_INFO_METHOD = "putLinkInfo";
    public final static String TAG = "ModuleLinker";

    private static ModuleLinker INSTANCE;

    /**
     * Module key to the class name that Class.forName loads; filled only by registerModule, and
     * loadModule rejects any key missing here.
     */
    private Map<String, String> moduleClassNames = new HashMap<String, String>();

    /**
     * Holds at most 10 modules and evicts the least recently used first; the weak references also
     * let an instance be collected, after which loadModule builds a new one.
     */
    private LruCache<String, WeakReference<Object>> instanceCache = new LruCache<String, WeakReference<Object>>(10);
    /**
     * Rows of [module key, factory]; null until loadModuleInfos runs, then an array, empty if the
     * scan failed.
     */
    private String[][] classInfos = null;
    /**
     * Rows of [function name, method name, kind, module key], searched in order by invoke.
     */
    private String[][] methodInfos = null;
    /**
     * Module that call and getModuleInstance act on; set by loadModule and invoke, cleared by
     * prepareCall.
     */
    private String moduleKey;
    private String functionName;
    private Object[] pendingArgs;
    private Context context;


    /**
     * Lazily builds the shared instance; synchronized so concurrent first calls get the same
     * object.
     */
    public static synchronized ModuleLinker getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ModuleLinker();
        }
        return INSTANCE;
    }

    /**
     * Returns a separate linker with its own cache and current key, while registrations and tables
     * still come from the singleton through the getters below.
     */
    public static ModuleLinker create() {
        return new ModuleLinker();
    }

    private Map<String, String> getModuleClasses() {
        return getInstance().moduleClassNames;
    }

    private String[][] getClassInfos() {
        return getInstance().classInfos;
    }

    private String[][] getMethodInfos() {
        return getInstance().methodInfos;
    }

    public Context getContext() {
        return context;
    }


    /**
     * Throws when no module was loaded or its cache entry was evicted; returns null if the entry
     * exists but its instance was garbage collected.
     */
    public Object getModuleInstance() throws Exception {
        if (TextUtils.isEmpty(moduleKey) || instanceCache.get(moduleKey) == null) {
            throw new Exception(" the ModuleKey must be not null !!!");
        }
        return instanceCache.get(moduleKey).get();
    }

    /**
     * Needs init and prepareCall first. Finds the first METHODS row whose name equals the prepared
     * function, takes its module key, then either calls a static method on the registered class or
     * loads the module and calls an instance method on it.
     */
    public synchronized Object invoke() throws Exception {

        if (getClassInfos().length == 0 || TextUtils.isEmpty(functionName)) {
            throw new Exception(" no marked functions !!!");
        }
        String method = null;
        String type = null;
        for (int i = 0; i < getMethodInfos().length; i++) {
            if (getMethodInfos()[i][0].equals(functionName)) {
                method = getMethodInfos()[i][1];
                type = getMethodInfos()[i][2];
                moduleKey = getMethodInfos()[i][3];
                break;
            }
        }
        // prepareCall cleared moduleKey, so it is still empty here only when no row matched.
        if (TextUtils.isEmpty(moduleKey)) {
            throw new Exception(" the function does not exist  !!!");
        }
        // Static calls need no instance; the class name comes from registerModule, not from the
        // CLAZZS table.
        if (type.equals("static")) {
            return ModuleLoadUtils.invokeStatic(getModuleClasses().get(moduleKey), method, pendingArgs);
        }
        // load reuses the cached instance or builds one through its factory with no arguments.
        Object target = load(moduleKey).getModuleInstance();
        if (target == null) {
            throw new Exception("failed to get module interface");
        }

        Object result = ModuleLoadUtils.invokeMethod(target, method, pendingArgs);
        pendingArgs = null;
        return result;
    }

    /**
     * Scans every class name in the app's dex for "ModuleInfos". It builds each match with a
     * public no-arg constructor, calls putLinkInfo, and reads its CLAZZS rows ([key, factory]) and
     * METHODS rows (4 columns). Any exception is swallowed, stops the scan and leaves both tables empty.
     */
    private void loadModuleInfos(Context context) {

        List<String> classNames = new ArrayList<>();
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            String sourceDir = applicationInfo.sourceDir;
            DexFile dexFile = new DexFile(sourceDir);
            try {
                Enumeration<String> entries = dexFile.entries();
                while (entries.hasMoreElements()) {
                    String element = entries.nextElement();
                    // Substring match, so any class whose name merely contains ModuleInfos is
                    // picked up and instantiated below.
                    if (element.contains(MODULE_INFOS)) {
                        classNames.add(element);
                    }
                }
            } finally {
                // Closed in finally so the dex handle is released even if enumeration throws.
                dexFile.close();
            }

            List<String[][]> classInfoss = new ArrayList<>();
            List<String[][]> methodInfoss = new ArrayList<>();
            int classTotal = 0;
            int methodTotal = 0;
            for (int i = 0; i < classNames.size(); i++) {
                Object moduleInfo = ModuleLoadUtils.newInstance(classNames.get(i), null, null);
                ModuleLoadUtils.invokeMethod(moduleInfo, PUT_LINK_INFO_METHOD);
                // classInfos and methodInfos briefly hold one info class's rows; both are replaced
                // by the merged tables after this loop.
                classInfos = (String[][]) ModuleLoadUtils.getField(moduleInfo, CLAZZS_KEY);
                if (classInfos.length > 0) {
                    classInfoss.add(classInfos);
                    classTotal += classInfos.length;
                }
                methodInfos = (String[][]) ModuleLoadUtils.getField(moduleInfo, METHODS_KEY);
                if (methodInfos.length > 0) {
                    methodInfoss.add(methodInfos);
                    methodTotal += methodInfos.length;
                }
            }
            // Merged rows keep scan order: two info classes giving 2 and 3 CLAZZS rows make
            // classTotal 5, with rows 0-1 from the first and 2-4 from the second. Extra columns
            // are dropped.
            classInfos = new String[classTotal][2];
            methodInfos = new String[methodTotal][4];
            int classIndex = 0;
            for (int i = 0; i < classInfoss.size(); i++) {
                String[][] classInfoss1 = classInfoss.get(i);
                for (int j = 0; j < classInfoss1.length; j++) {
                    classInfos[classIndex][0] = classInfoss1[j][0];
                    classInfos[classIndex][1] = classInfoss1[j][1];
                    classIndex++;
                }
            }
            int methodIndex = 0;
            for (int i = 0; i < methodInfoss.size(); i++) {
                String[][] methodInfoss1 = methodInfoss.get(i);
                for (int j = 0; j < methodInfoss1.length; j++) {
                    methodInfos[methodIndex][0] = methodInfoss1[j][0];
                    methodInfos[methodIndex][1] = methodInfoss1[j][1];
                    methodInfos[methodIndex][2] = methodInfoss1[j][2];
                    methodInfos[methodIndex][3] = methodInfoss1[j][3];
                    methodIndex++;
                }
            }
        } catch (Exception e) {
            classInfos = new String[0][2];
            methodInfos = new String[0][4];
        }

    }

    /**
     * Runs an instance method, matched by name and argument count, on the module chosen by the
     * last loadModule or invoke; it throws right after prepareCall, which clears that key.
     */
    public synchronized Object call(String method, Object... pendingArgs) throws Exception {
        if (TextUtils.isEmpty(moduleKey)) {
            throw new Exception("You need to get the module first !!!");
        }
        Object target = load(moduleKey).getModuleInstance();
        if (target == null) {
            throw new Exception("failed to get module interface");
        }
        Object result = ModuleLoadUtils.invokeMethod(target, method, pendingArgs);
        this.pendingArgs = null;
        return result;
    }

    /**
     * Stores the application context rather than the one passed in. Must run on the singleton,
     * because loadModuleInfos fills this object's tables while the getters read the singleton's.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        loadModuleInfos(context);
        new StringBuilder().append(" --------> ").append(getModuleClasses().size());

    }

    /**
     * Ignores empty keys or values; a repeated key overwrites the earlier class name.
     */
    public void registerModule(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            moduleClassNames.put(key, value);
        }
    }

    /**
     * Clearing moduleKey makes invoke take the module only from the matching METHODS row; returns
     * this for chaining, as in prepareCall(name, args).invoke().
     */
    public synchronized ModuleLinker prepareCall(String name, Object... pendingArgs) {
        moduleKey = null;
        this.pendingArgs = pendingArgs;
        functionName = name;
        return this;
    }

    /**
     * A single null is shorter than one (value, type) pair, so the factory is looked up with no
     * parameters.
     */
    public synchronized ModuleLinker load(String key) throws Exception {
        return loadModule(key, new Object[]{null});
    }

    /**
     * Checks that the key is registered, records it as current, and builds the module only when
     * the cache holds no live instance; params are ignored when a cached one is reused.
     */
    public synchronized ModuleLinker loadModule(String key, Object... params) throws Exception {
        if (getModuleClasses().size() == 0 || TextUtils.isEmpty(getModuleClasses().get(key))) {
            throw new Exception(" the params must be not null !!!");
        }
        moduleKey = key;
        Class[] classClasses = null;
        Object[] value = null;
        // params come in (value, type) pairs
        if (params != null && params.length > 1) {
            // Example: ("a", String.class, 5, int.class) gives values {"a", 5} and types
            // {String.class, int.class}. An odd length above one leaves the last value without a
            // slot and overflows the array.
            classClasses = new Class[params.length / 2];
            value = new Object[params.length / 2];
            for (int i = 0; i < params.length; i++) {
                if (i % 2 == 0) {
                    value[i / 2] = params[i];
                } else {
                    classClasses[i / 2] = (Class) params[i];
                }
            }
        }
        WeakReference<Object> weakReference = instanceCache.get(key);
        if (weakReference == null || weakReference.get() == null) {
            String method = "";
            // An unmatched key leaves the factory empty, which is not "new", so the static lookup
            // returns null and the exception below is thrown.
            for (int j = 0; j < getClassInfos().length; j++) {
                if (getClassInfos()[j][0].equals(key)) {
                    method = getClassInfos()[j][1];
                    break;
                }
            }


            Object object;
            // Any factory other than "new" is taken as a static method name on the registered
            // class.
            if (!method.equals("new")) {
                object = ModuleLoadUtils.invokeStaticMethod(getModuleClasses().get(key), method,
                        classClasses, value);
            } else {
                object = ModuleLoadUtils.newInstance(getModuleClasses().get(key), classClasses, value);
            }


            if (object == null) {
                throw new Exception(" the class does not exist !!!");
            }
            instanceCache.put(key, new WeakReference<>(object));
            return this;
        } else {

            return this;
        }

    }

    /**
     * Drops the cached instance so the next loadModule builds a fresh one.
     */
    public void evictModule(String key) {
        instanceCache.remove(key);
    }


}
