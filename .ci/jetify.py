#!/usr/bin/env python3
"""Points the pre-AndroidX libraries (Glide 3, Mosby 3) at AndroidX, as the Android build's jetifier does:
rewrites android/support/* class names in the class files' constant pools.
usage: jetify.py CLASSES_DIR [JAR ...]  -- rewrites CLASSES_DIR in place and unpacks each JAR into it, rewritten."""
import os, struct, sys, zipfile

MAP = [("android/support/annotation/", "androidx/annotation/"),
       ("android/support/v4/app/", "androidx/fragment/app/"),
       ("android/support/v4/os/", "androidx/core/os/"),
       ("android/support/v4/util/", "androidx/collection/"),
       ("android/support/v4/view/AbsSavedState", "androidx/customview/view/AbsSavedState"),
       ("android/support/v7/app/", "androidx/appcompat/app/")]


def rename(s):
    for old, new in MAP:
        s = s.replace(old, new)
    return s


def rewrite(data):
    count = struct.unpack(">H", data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            s = rename(data[pos + 3:pos + 3 + n].decode("utf-8", "surrogatepass")).encode("utf-8", "surrogatepass")
            out.append(bytes([1]) + struct.pack(">H", len(s)) + s)
            pos += 3 + n
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 16: 3, 19: 3, 20: 3, 15: 4}.get(tag, 5)
            out.append(data[pos:pos + size])
            pos += size
            i += 1 if tag in (5, 6) else 0
        i += 1
    out.append(data[pos:])
    return b"".join(out)


def put(root, name, data):
    path = os.path.join(root, rename(name))
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(rewrite(data) if b"android/support/" in data else data)


root = sys.argv[1]
for d, _, files in os.walk(root):
    for f in files:
        if f.endswith(".class"):
            p = os.path.join(d, f)
            data = open(p, "rb").read()
            if b"android/support/" in data:
                os.remove(p)
                put(root, os.path.relpath(p, root), data)
for jar in sys.argv[2:]:
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith(".class"):
                put(root, n, z.read(n))
