#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): the Android part that Maven lacks.

1. Lays out target/sources: src/main/java less the files the build leaves out (pom properties
   build.excludes.permanent), as links, for kotlinc and javac.
2. Unpacks each AAR: its classes into target/classes (test-only AARs into target/test-classes),
   its res/ into target/aars/<name>/res, rewriting the three things Debian's aapt (v1) rejects.
3. Runs aapt once over the app's resources and every AAR's: R.java for the app, resources.ap_.
4. Writes a slim R class for each library package from its R.txt with the final ids.
5. Writes Robolectric's test_config.properties.
Usage: android_resources.py <target dir> <framework-res.apk> <excluded files>
"""
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

target, framework = sys.argv[1], sys.argv[2]
excludes = set(" ".join(sys.argv[3:]).split())
base = os.path.dirname(target)
src = os.path.join(base, "src", "main", "java")
res = os.path.join(base, "src", "main", "res")
assets = os.path.join(base, "src", "main", "assets")
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
APP_PACKAGE = "com.evberio.fitsw"


def read_list(name):
    path = os.path.join(target, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p]


def lay_out_sources():
    out = os.path.join(target, "sources")
    shutil.rmtree(out, ignore_errors=True)
    for root, _, files in os.walk(src):
        for f in files:
            path = os.path.join(root, f)
            rel = os.path.relpath(path, src)
            if rel in excludes:
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(path, dest)
    for e in excludes:
        if not os.path.exists(os.path.join(src, e)):
            sys.exit("excluded file not found: " + e)


def fix_values(text):
    def strip_format(m):
        return re.sub(r'\s+format="[^"]*"', "", m.group(0))
    text = re.sub(r'<attr\b[^>]*name="android:[^>]*>', strip_format, text)
    return re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', text)


def unpack(aar, dest_classes, out_dir):
    with zipfile.ZipFile(aar) as z:
        z.extractall(out_dir)
    jars = [os.path.join(out_dir, "classes.jar")]
    libs = os.path.join(out_dir, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(dest_classes)
    res_dir = os.path.join(out_dir, "res")
    if not os.path.isdir(res_dir):
        return
    for root, _, files in os.walk(res_dir):
        values = os.path.basename(root).startswith("values")
        for f in files:
            if not f.endswith(".xml"):
                continue
            path = os.path.join(root, f)
            text = open(path, encoding="utf-8").read()
            new = fix_values(text) if values else text.replace('"@id/', '"@+id/')
            if new != text:
                open(path, "w", encoding="utf-8").write(new)


def parse_r_txt(path):
    entries = []
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            entries.append(parts)
    return entries


def write_library_r(package, lib_entries, final, gen):
    by_type = {}
    for kind, typ, name, _ in lib_entries:
        key = (typ, name)
        if key in final:
            by_type.setdefault(typ, {})[name] = (kind, name, final[key])
    lines = ["package %s;" % package, "", "public final class R {"]
    for typ, items in by_type.items():
        lines.append("  public static final class %s {" % typ)
        for kind, name, value in items.values():
            if kind == "int[]":
                lines.append("    public static final int[] %s = %s;" % (name, value.strip()))
            else:
                lines.append("    public static final int %s = %s;" % (name, value.strip()))
        lines.append("  }")
    lines.append("}")
    path = os.path.join(gen, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w").write("\n".join(lines) + "\n")


def stamp_of(aars):
    h = hashlib.sha1()
    for path in aars + [manifest, framework, __file__]:
        h.update(("%s %s" % (path, os.path.getmtime(path))).encode())
    for tree in (res, assets):
        for root, _, files in os.walk(tree):
            for f in sorted(files):
                p = os.path.join(root, f)
                h.update(("%s %s" % (p, os.path.getmtime(p))).encode())
    return h.hexdigest()


def main():
    main_aars = read_list("aars-main.txt")
    test_aars = [a for a in read_list("aars-all.txt") if a not in main_aars]
    lay_out_sources()
    stamp_file = os.path.join(target, "android-resources.stamp")
    stamp = stamp_of(main_aars + test_aars)
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    if (os.path.exists(stamp_file) and open(stamp_file).read() == stamp
            and os.path.exists(os.path.join(classes, "androidx"))):
        return
    gen = os.path.join(target, "generated-sources", "r")
    symbols = os.path.join(target, "aapt")
    shutil.rmtree(gen, ignore_errors=True)
    shutil.rmtree(os.path.join(target, "aars"), ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(symbols, exist_ok=True)
    libraries = []
    for aar, dest in [(a, classes) for a in main_aars] + [(a, test_classes) for a in test_aars]:
        out_dir = os.path.join(target, "aars", os.path.basename(aar)[:-4])
        unpack(aar, dest, out_dir)
        if aar in main_aars:
            libraries.append(out_dir)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch", "-M", manifest,
           "-I", framework, "-S", res]
    for lib in libraries:
        if os.path.isdir(os.path.join(lib, "res")):
            cmd += ["-S", os.path.join(lib, "res")]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", gen, "-F", os.path.join(target, "resources.ap_"), "--output-text-symbols", symbols]
    subprocess.run(cmd, check=True)
    final = {(t, n): v for _, t, n, v in parse_r_txt(os.path.join(symbols, "R.txt"))}
    packages = {}
    for lib in libraries:
        r_txt = os.path.join(lib, "R.txt")
        lib_manifest = os.path.join(lib, "AndroidManifest.xml")
        if not (os.path.exists(r_txt) and os.path.exists(lib_manifest)):
            continue
        package = re.search(r'package="([^"]+)"', open(lib_manifest).read()).group(1)
        if package != APP_PACKAGE:
            packages.setdefault(package, []).extend(parse_r_txt(r_txt))
    for package, entries in packages.items():
        write_library_r(package, entries, final, gen)
    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)
    open(stamp_file, "w").write(stamp)


main()
