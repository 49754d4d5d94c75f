#!/usr/bin/env python3
"""Build step, run by pom.xml at generate-sources with the project's root as its argument.

Maven copies the AARs to target/aar/main (the app's) and target/aar/test (with the test ones).
This unpacks them, puts their classes in target/classes (test-only ones in target/test-classes),
runs Debian's aapt over the app's res/ and the libraries' res/ to make the R classes and the
resource package, and writes the com/android/tools/test_config.properties Robolectric reads.
"""
import glob, os, re, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"  # API 29
PACKAGE = "com.chenqibanbu.four"

base = os.path.abspath(sys.argv[1])
target = os.path.join(base, "target")
manifest = os.path.join(base, "src/main/AndroidManifest.xml")
unpacked = os.path.join(target, "aar/unpacked")
main_aars = set(os.listdir(os.path.join(target, "aar/main")))


def extract_classes(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if name.endswith(".class"):
                z.extract(name, dest)


def fix_values(path):
    """aapt 10 reads older resource syntax than the AARs are written in."""
    with open(path, encoding="utf-8") as f:
        text = f.read()
    text = re.sub(r'<id name="([^"]+)"\s*(/>|></id>)', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<attr format="[^"]*" (name="android:)', r"<attr \1", text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)


res_dirs, packages, ids = [], [], set()
for aar in sorted(os.listdir(os.path.join(target, "aar/test"))):
    out = os.path.join(unpacked, aar[:-4])
    if not os.path.exists(os.path.join(out, ".done")):
        with zipfile.ZipFile(os.path.join(target, "aar/test", aar)) as z:
            z.extractall(out)
        dest = os.path.join(target, "classes" if aar in main_aars else "test-classes")
        for jar in glob.glob(os.path.join(out, "classes.jar")) + glob.glob(os.path.join(out, "libs/*.jar")):
            extract_classes(jar, dest)
        for values in glob.glob(os.path.join(out, "res/values*/*.xml")):
            fix_values(values)
        open(os.path.join(out, ".done"), "w").close()
    res = os.path.join(out, "res")
    if aar not in main_aars or not os.path.isdir(res):
        continue
    # Folders for API levels past the framework's 29 name attributes aapt can't find.
    for folder in os.listdir(res):
        version = re.search(r"-v(\d+)$", folder)
        if version and int(version.group(1)) > 29:
            os.rename(os.path.join(res, folder), os.path.join(out, "skipped-" + folder))
    res_dirs.append(res)
    with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
        packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    r_txt = os.path.join(out, "R.txt")
    if os.path.exists(r_txt):
        with open(r_txt, encoding="utf-8") as f:
            ids.update(m.group(1) for m in re.finditer(r"^int id (\w+) ", f.read(), re.M))

# aapt 10 takes no forward @id: every library id is declared up front.
ids_dir = os.path.join(target, "aar/ids")
os.makedirs(os.path.join(ids_dir, "values"), exist_ok=True)
with open(os.path.join(ids_dir, "values/ids.xml"), "w", encoding="utf-8") as f:
    f.write("<resources>\n%s</resources>\n" % "".join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)))

r_out = os.path.join(target, "generated-sources/r")
apk = os.path.join(target, "resources.ap_")
os.makedirs(r_out, exist_ok=True)
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK,
           "-S", os.path.join(base, "src/main/res")]
for res in res_dirs + [ids_dir]:
    command += ["-S", res]
command += ["--extra-packages", ":".join(sorted(set(packages) - {PACKAGE})), "-J", r_out, "-F", apk]
subprocess.run(command, check=True)

config = os.path.join(target, "test-classes/com/android/tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
            % (manifest, apk, PACKAGE))
