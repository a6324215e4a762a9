#!/usr/bin/env python3
"""Puts the classes of every AAR dependency on the class path: expands each AAR's classes.jar and libs/*.jar
(classes, resources and META-INF/*.kotlin_module, which Kotlin needs to see top-level functions) into <build>/classes (test-only AARs, androidx.test.*, into <build>/test-classes). Maven puts no AAR on a class path."""
import io, os, sys, zipfile

build = sys.argv[1]
aars = os.path.join(build, "aars")
for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
    if not name.endswith(".aar"):
        continue
    dest = os.path.join(build, "test-classes" if name.startswith("androidx.test") else "classes")
    stamp = os.path.join(build, "aars-expanded", name + ".done")
    if os.path.exists(stamp):
        continue
    with zipfile.ZipFile(os.path.join(aars, name)) as aar:
        for entry in aar.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with zipfile.ZipFile(io.BytesIO(aar.read(entry))) as jar:
                    for member in jar.namelist():
                        if member.endswith((".class", ".kotlin_module")) or (not member.endswith("/") and not member.startswith("META-INF/")):
                            jar.extract(member, dest)
    os.makedirs(os.path.dirname(stamp), exist_ok=True)
    open(stamp, "w").close()
