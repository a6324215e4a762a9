#!/usr/bin/env python3
"""Resource pipeline: python3 build/res.py <build.dir>

1. Unpacks each AAR in <build>/aars (res/, R.txt, AndroidManifest.xml, assets/) into <build>/aar-res/<name>/ and
   writes a copy of its res/ that Debian's aapt v1 (API 29 framework) compiles: res-clean/.
2. Runs aapt over src/main/res (first, so it wins) + every library's res-clean, dependents before their dependencies:
   R java into <build>/generated-sources/r, the resource table into <build>/resources.ap_.
3. Writes each library's R from its R.txt with aapt's numbers, so library bytecode finds every field it reads.
4. Fails when an id pinned by src/main/res/values/public.xml differs from the given R.java files.
5. Writes <build>/test-classes/com/android/tools/test_config.properties for Robolectric.
Work already done is skipped: a stamp per AAR, and a hash of all inputs for the aapt run."""
import hashlib, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET
from xml.sax.saxutils import escape

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
BUILD = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, "target"))
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PKG = "com.zalnevan.recording"
OWN_PKGS = ["com.zalnevan.uc", "com.zalnevan.feedback", "com.zalnevan.permission", "com.zalnevan.jbui", "com.dordenia.common"]
GIVEN_R = ["src/main/java/com/zalnevan/recording/R.java", "src/main/java/com/zalnevan/uc/R.java"]
MAIN = os.path.join(ROOT, "src", "main")
AAR_RES = os.path.join(BUILD, "aar-res")
GEN = os.path.join(BUILD, "generated-sources", "r")
APK = os.path.join(BUILD, "resources.ap_")
with open(os.path.abspath(__file__), "rb") as f:
    SELF = hashlib.sha1(f.read()).hexdigest()  # a change to this script redoes all work
for prefix, uri in [("android", "http://schemas.android.com/apk/res/android"), ("tools", "http://schemas.android.com/tools"),
                    ("xliff", "urn:oasis:names:tc:xliff:document:1.2"), ("app", "http://schemas.android.com/apk/res-auto"),
                    ("aapt", "http://schemas.android.com/aapt")]:
    ET.register_namespace(prefix, uri)
ANDROID = "{http://schemas.android.com/apk/res/android}"
MINIMAL_MANIFEST = ('<?xml version="1.0" encoding="utf-8"?>\n<manifest xmlns:android="http://schemas.android.com/apk/res/android"'
                    ' package="%s">\n    <application/>\n</manifest>\n' % APP_PKG)


def log(msg):
    print("res.py: " + msg, flush=True)


def read(path):
    with open(path, encoding="utf-8") as f:
        return f.read()


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)


# ---------------------------------------------------------------- 1. unpack and sanitise the AARs

_public = None


def framework_public():
    """{type: set(names)} of the resources framework-res.apk (API 29) makes public."""
    global _public
    if _public is None:
        out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True, check=True).stdout
        _public = {}
        for t, n, flags in re.findall(r"spec resource 0x\w+ android:(\w+)/(\S+): flags=(0x\w+)", out):
            if int(flags, 16) & 0x40000000:  # SPEC_PUBLIC
                _public.setdefault(t, set()).add(n)
    return _public


def is_public(rtype, name):
    return name in framework_public().get(rtype, ())


def system_colour(name):
    """A fixed stand-in for a v31 dynamic palette colour (@android:color/system_accent1_600…): lightness from the shade."""
    m = re.search(r"(\d+)$", name)
    shade = int(m.group(1)) if m else 500
    grey = max(0, min(255, round(255 * (1 - shade / 1000))))
    if "accent" in name:  # a blue tone for accents, grey for neutrals
        return "#ff%02x%02x%02x" % (grey * 3 // 4, grey * 7 // 8, max(grey, 96))
    return "#ff%02x%02x%02x" % (grey, grey, grey)


def fix_refs(text, macros):
    """Textual fixes valid in any res XML: macros inline, v31+ framework colours and unknown framework refs."""
    for _ in range(10):  # macros may name macros
        new = re.sub(r"@macro/([\w.]+)", lambda m: escape(macros.get(m.group(1), m.group(0)), {'"': "&quot;"}), text)
        if new == text:
            break
        text = new

    def ref(m):
        rtype, name = m.group(2), m.group(3)
        if is_public(rtype, name):
            return m.group(0)
        if rtype == "color":
            return system_colour(name)
        raise ValueError("unknown framework resource " + m.group(0))
    return re.sub(r"([@?])\*?android:(\w+)/([\w.]+)", ref, text)


def clean_values(root):
    """Sanitises one <resources> tree in place."""
    for el in list(root):
        if el.tag in ("overlayable", "staging-public-group", "staging-public-group-final", "macro", "public"):
            root.remove(el)
        elif el.tag == "id":
            el.tag = "item"
            el.set("type", "id")
            el.text = None
        elif el.tag == "dimen" and (el.text or "").strip().endswith("%"):
            el.tag = "item"
            el.set("type", "dimen")
            el.set("format", "fraction")
        elif el.tag == "declare-styleable":
            seen = set()
            for attr in list(el):
                name = attr.get("name", "")
                if attr.tag != "attr" or name in seen or (name.startswith("android:") and not is_public("attr", name[8:])):
                    el.remove(attr)
                    continue
                seen.add(name)
                if name.startswith("android:"):
                    attr.attrib.pop("format", None)
        elif el.tag == "style":
            for item in list(el):
                name = item.get("name", "")
                if name.startswith("android:") and not is_public("attr", name[8:]):
                    el.remove(item)


def clean_file(src, dst, macros, values):
    text = fix_refs(read(src), macros)
    if values:
        root = ET.fromstring(text.encode("utf-8"))
        clean_values(root)
        text = '<?xml version="1.0" encoding="utf-8"?>\n' + ET.tostring(root, encoding="unicode")
    else:
        text = re.sub(r'"@id/', '"@+id/', text)
        text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if is_public("attr", m.group(1)) else "", text)
    write(dst, text)


def sanitise(res, clean):
    macros = {}
    for d in sorted(os.listdir(res)):
        if d == "values" or d.startswith("values-"):
            for f in sorted(os.listdir(os.path.join(res, d))):
                for el in ET.parse(os.path.join(res, d, f)).getroot().iter("macro"):
                    macros[el.get("name")] = (el.text or "").strip()
    shutil.rmtree(clean, ignore_errors=True)
    for d in sorted(os.listdir(res)):
        for f in sorted(os.listdir(os.path.join(res, d))):
            src, dst = os.path.join(res, d, f), os.path.join(clean, d, f)
            if f.endswith(".xml") and not d.startswith("raw"):
                clean_file(src, dst, macros, d == "values" or d.startswith("values-"))
            else:
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copyfile(src, dst)


def unpack_aars():
    """Returns [(name, dir)] of every AAR, unpacked and sanitised (skipped when its stamp matches)."""
    aars = os.path.join(BUILD, "aars")
    libs, done = [], 0
    for aar in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if not aar.endswith(".aar"):
            continue
        name, path = aar[:-4], os.path.join(aars, aar)
        out = os.path.join(AAR_RES, name)
        stamp = "%s %d %d\n" % (SELF, os.path.getsize(path), os.path.getmtime(path))
        libs.append((name, out))
        if os.path.exists(out + ".stamp") and read(out + ".stamp") == stamp:
            continue
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(path) as z:
            for e in z.namelist():
                if not e.endswith("/") and (e.split("/")[0] in ("res", "assets") or e in ("R.txt", "AndroidManifest.xml")):
                    z.extract(e, out)
        if os.path.isdir(os.path.join(out, "res")):
            try:
                sanitise(os.path.join(out, "res"), os.path.join(out, "res-clean"))
            except Exception as e:
                sys.exit("res.py: cannot sanitise %s: %s" % (name, e))
        write(out + ".stamp", stamp)
        done += 1
    if done:
        log("unpacked and sanitised %d AARs into %s" % (done, AAR_RES))
    return libs


def package_of(manifest):
    return re.search(r'package="([^"]+)"', read(manifest)).group(1)


def r_txt(lib):
    path = os.path.join(lib, "R.txt")
    return read(path).splitlines() if os.path.exists(path) else None


# ---------------------------------------------------------------- 2. aapt


def inputs_hash(paths, extra):
    h = hashlib.sha1((SELF + "\n".join(extra)).encode())
    for top in paths:
        for d, dirs, files in os.walk(top):
            dirs.sort()
            for f in sorted(files):
                p = os.path.join(d, f)
                st = os.stat(p)
                h.update(("%s %d %d\n" % (p, st.st_size, st.st_mtime_ns)).encode())
    return h.hexdigest()


def merge_assets(dirs, out):
    """aapt takes one assets dir: with library assets, the app's are copied over the libraries' into out."""
    if len(dirs) > 1:
        shutil.rmtree(out, ignore_errors=True)
        for d in reversed(dirs):  # app last, so its files win
            shutil.copytree(d, out, dirs_exist_ok=True)


# ---------------------------------------------------------------- 3. R classes


def parse_r_java(path):
    """aapt's R.java -> ({(type, name): value}, {styleable: [attr ids]})."""
    ints, arrays = {}, {}
    for cls, body in re.findall(r"public static final class (\w+) \{(.*?)\n    \}", read(path), re.S):
        for name, value in re.findall(r"public static (?:final )?int (\w+)\s*=\s*(\w+);", body):
            ints[(cls, name)] = int(value, 0)
        for name, values in re.findall(r"public static (?:final )?int\[\] (\w+)\s*=\s*\{(.*?)\}", body, re.S):
            if "R." not in values:  # the given R.java files name attrs instead of numbers; not needed there
                arrays[name] = [int(v, 0) for v in values.replace(",", " ").split()]
    return ints, arrays


def library_r(pkg, lines, ints):
    """R.java for a library package: every symbol of its R.txt with aapt's numbers. Styleables are rebuilt from their
    attr names (framework attrs keep the R.txt id, e.g. android:lStar that API 29 lacks), sorted by id. Returns (java, missing)."""
    classes, missing, styleables = {}, [], {}
    fake = max([v for (t, _), v in ints.items() if t == "attr"] or [0x7f010000]) + 1
    for line in lines:
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        kind, rtype, name, value = parts
        if rtype == "styleable":
            if kind == "int[]":
                styleables[name] = ([int(v, 0) for v in value.strip("{} ").replace(",", " ").split()], [])
            continue
        if (rtype, name) not in ints:
            missing.append(rtype + "/" + name)
        classes.setdefault(rtype, []).append("        public static int %s = 0x%08x;" % (name, ints.get((rtype, name), 0)))
    for line in lines:  # the index fields, now that every array is known
        parts = line.split()
        if len(parts) == 4 and parts[:2] == ["int", "styleable"]:
            owner = max((s for s in styleables if parts[2].startswith(s + "_")), key=len, default=None)
            if owner:
                styleables[owner][1].append((int(parts[3], 0), parts[2][len(owner) + 1:]))
    body = classes.setdefault("styleable", [])
    for s, (rtxt_ids, children) in sorted(styleables.items()):
        entries = []
        for index, attr in children:
            rid = rtxt_ids[index] if index < len(rtxt_ids) else 0
            if not 0 < rid < 0x7f000000:  # an app attr: aapt's number
                rid = ints.get(("attr", attr))
                if rid is None:
                    missing.append("attr/" + attr)
                    rid, fake = fake, fake + 1
            entries.append((rid, attr))
        entries.sort()
        body.append("        public static int[] %s = { %s };" % (s, ", ".join("0x%08x" % r for r, _ in entries)))
        body += ["        public static int %s_%s = %d;" % (s, a, i) for i, (_, a) in enumerate(entries)]
    java = ["/* Written by build/res.py from the library's R.txt with aapt's numbers. */", "package %s;" % pkg, "",
            "public final class R {"]
    for rtype, fields in sorted(classes.items()):
        java += ["    public static final class %s {" % rtype] + fields + ["    }"]
    return "\n".join(java + ["}", ""]), missing


# ---------------------------------------------------------------- 4. public.xml check


def check_pinned(ints):
    """The ids aapt gave must be those of the given R.java files (anim and attr can't be pinned by aapt v1)."""
    wrong = []
    for rel in GIVEN_R:
        path = os.path.join(ROOT, rel)
        if not os.path.exists(path):
            continue
        given, _ = parse_r_java(path)
        for (rtype, name), value in sorted(given.items()):
            if rtype not in ("anim", "attr", "styleable") and (rtype, name) in ints and ints[(rtype, name)] != value:
                wrong.append("%s %s/%s: given 0x%08x, aapt 0x%08x" % (rel, rtype, name, value, ints[(rtype, name)]))
    if wrong:
        sys.exit("res.py: ids differ from the given R.java (pin them in src/main/res/values/public.xml):\n  "
                 + "\n  ".join(wrong[:50]) + ("\n  … %d more" % (len(wrong) - 50) if len(wrong) > 50 else ""))


# ---------------------------------------------------------------- main


def main():
    libs = unpack_aars()
    manifest = os.path.join(MAIN, "AndroidManifest.xml")
    if not os.path.exists(manifest):
        manifest = os.path.join(BUILD, "minimal-manifest", "AndroidManifest.xml")
        write(manifest, MINIMAL_MANIFEST)
    app_res = os.path.join(MAIN, "res")
    # dependents before their dependencies: a library's R.txt holds its dependencies' symbols, so it is longer
    lib_res = [os.path.join(d, "res-clean") for n, d in sorted(libs, key=lambda l: (-len(r_txt(l[1]) or []), l[0]))
               if os.path.isdir(os.path.join(d, "res-clean"))]
    res_dirs = ([app_res] if os.path.isdir(app_res) else []) + lib_res
    asset_dirs = [d for d in [os.path.join(MAIN, "assets")] + [os.path.join(d, "assets") for _, d in libs] if os.path.isdir(d)]
    assets = asset_dirs[0] if len(asset_dirs) == 1 else os.path.join(BUILD, "merged-assets") if asset_dirs else None
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK] + [a for d in res_dirs for a in ("-S", d)] + (["-A", assets] if assets else []) + \
          ["-J", GEN, "--extra-packages", ":".join(OWN_PKGS), "-F", APK]
    stamp = os.path.join(GEN, "res.stamp")
    app_r = os.path.join(GEN, *APP_PKG.split("."), "R.java")
    digest = inputs_hash(res_dirs + asset_dirs,
                         cmd + [read(manifest)] + [read(os.path.join(ROOT, p)) for p in GIVEN_R if os.path.exists(os.path.join(ROOT, p))]
                         + [read(d + ".stamp") for _, d in libs])
    if not (os.path.exists(stamp) and read(stamp) == digest and os.path.exists(APK) and os.path.exists(app_r)):
        shutil.rmtree(GEN, ignore_errors=True)
        os.makedirs(GEN)
        merge_assets(asset_dirs, assets)
        log("aapt over %d res dirs" % len(res_dirs))
        run = subprocess.run(cmd, capture_output=True, text=True)
        if run.returncode != 0:
            errors = run.stderr.splitlines()
            sys.exit("res.py: aapt failed (%d lines):\n" % len(errors) + "\n".join(errors[:80]))
        ints, _ = parse_r_java(app_r) if os.path.exists(app_r) else ({}, {})  # no R when there is no resource at all
        check_pinned(ints)
        by_pkg = {}
        for name, d in libs:
            lines = r_txt(d)
            if lines and os.path.exists(os.path.join(d, "AndroidManifest.xml")):
                by_pkg.setdefault(package_of(os.path.join(d, "AndroidManifest.xml")), []).extend(lines)
        for pkg, lines in sorted(by_pkg.items()):
            if pkg == APP_PKG or pkg in OWN_PKGS:
                continue
            java, missing = library_r(pkg, list(dict.fromkeys(lines)), ints)
            write(os.path.join(GEN, *pkg.split("."), "R.java"), java)
            if missing:
                log("%s: %d R.txt symbols not in the table (0 / unused ids): %s" % (pkg, len(missing), " ".join(missing[:8])))
        write(stamp, digest)
    props = {"android_merged_manifest": manifest, "android_merged_resources": app_res,
             "android_merged_assets": assets or os.path.join(MAIN, "assets"), "android_resource_apk": APK,
             "android_custom_package": APP_PKG}
    write(os.path.join(BUILD, "test-classes", "com", "android", "tools", "test_config.properties"),
          "# Robolectric 4.18.1 reads android_merged_manifest, android_resource_apk (resources and assets) and "
          "android_custom_package; the other two keys are for older versions.\n" + "".join("%s=%s\n" % kv for kv in props.items()))


if __name__ == "__main__":
    main()
