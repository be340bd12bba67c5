#!/usr/bin/env python3
"""Unpacks the AARs and packages the app's res/ with the unpacked AARs' res/ through Debian's aapt v1.

Usage: resources.py TARGET_DIR. Rewrites each AAR's res/ into syntax aapt v1 reads, writes
TARGET_DIR/resources.ap_ and the libraries' R classes into TARGET_DIR/generated-sources/aapt.
The committed R.java stays the app's R.
"""
import os, re, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = sys.argv[1]
gen = os.path.join(target, "generated-sources", "aapt")


def rewrite_values(text):
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r"<macro\b.*?(/>|</macro>)", "", text, flags=re.S)
    text = re.sub(r'<attr name="android:lStar"\s*/>', "", text)

    def styleable(m):
        seen, out = set(), []
        for part in re.split(r"(<attr\b[^>]*/>)", m.group(0)):
            name = re.match(r'<attr\b[^>]*?\bname="([^"]+)"', part)
            if name:
                if name.group(1) in seen:
                    continue
                seen.add(name.group(1))
                if name.group(1).startswith("android:"):
                    part = re.sub(r'\s+format="[^"]*"', "", part)
            out.append(part)
        return "".join(out)

    return re.sub(r"<declare-styleable\b.*?</declare-styleable>", styleable, text, flags=re.S)


def normalise(res):
    for folder in os.listdir(res):
        for name in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, name)
            if not name.endswith(".xml"):
                continue
            with open(path, encoding="utf-8") as f:
                text = f.read()
            if folder.startswith("values"):
                new = rewrite_values(text)
            elif folder.startswith("layout"):
                new = text.replace('"@id/', '"@+id/')
            else:
                continue
            if new != text:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(new)


aars = os.path.join(target, "aar")
for name in os.listdir(os.path.join(target, "aar-files")):
    out = os.path.join(aars, name[:-len(".aar")])
    if not os.path.isdir(out):
        zipfile.ZipFile(os.path.join(target, "aar-files", name)).extractall(out)
res_dirs, packages = [], []
for aar in sorted(os.listdir(aars)):
    res = os.path.join(aars, aar, "res")
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    normalise(res)
    with open(os.path.join(aars, aar, "AndroidManifest.xml"), encoding="utf-8") as f:
        packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    res_dirs += ["-S", res]

os.makedirs(gen, exist_ok=True)
subprocess.run(["aapt", "package", "-f", "-m", "-J", gen,
                "-M", os.path.join(root, "src/main/AndroidManifest.xml"),
                "-S", os.path.join(root, "src/main/res"), *res_dirs, "--auto-add-overlay",
                "-A", os.path.join(root, "src/main/assets"),
                "-I", FRAMEWORK, "--extra-packages", ":".join(packages),
                "-F", os.path.join(target, "resources.ap_")], check=True)

app_r = os.path.join(gen, "com/dorvotra/player/R.java")
if os.path.exists(app_r):  # aapt leaves an unchanged R.java unwritten
    os.remove(app_r)
for folder, _, files in os.walk(gen):
    for name in files:
        path = os.path.join(folder, name)
        with open(path, encoding="utf-8") as f:
            text = f.read()
        if "ColorStateListItem_android_lStar" in text:
            continue
        text = re.sub(r"( *)public static final int ColorStateListItem_lStar = (\w+);\n",
                      r"\g<0>\1public static final int ColorStateListItem_android_lStar = \2;\n", text)
        with open(path, "w", encoding="utf-8") as f:
            f.write(text)
