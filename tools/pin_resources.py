#!/usr/bin/env python3
"""Writes DIR/values/public.xml (DIR is the argument): pins every resource that src/main/res
defines to the id that the committed R.java gives it, so that aapt's ids agree with the ids
compiled into the code. Every id name of R.java is declared too. The build runs it before aapt
and gives DIR to aapt as a second resource folder."""
import os, re, sys

top = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
res = os.path.join(top, "src/main/res")
r_java = os.path.join(top, "src/main/java/mrw/com/roadwarier/R.java")

ids = {}
kind = None
for line in open(r_java, encoding="utf-8"):
    m = re.search(r"static final class (\w+)", line)
    if m:
        kind = m.group(1)
    m = re.search(r"static final int (\w+)=(0x[0-9a-f]+);", line)
    if m:
        ids[(kind, m.group(1))] = m.group(2)

defined = set((t, n) for t, n in ids if t == "id")
twice = []
for folder in sorted(os.listdir(res)):
    kind = folder.split("-")[0]
    for name in sorted(os.listdir(os.path.join(res, folder))):
        path = os.path.join(res, folder, name)
        if kind != "values":
            defined.add((kind, name.split(".")[0]))
            continue
        text = open(path, encoding="utf-8").read()
        for tag, n in re.findall(r"<(string-array|integer-array|array|string|color|style|dimen|item type=\"\w+\")\s[^>]*?name=\"([\w.]+)\"", text):
            t = {"string-array": "array", "integer-array": "array"}.get(tag, tag)
            t = re.sub(r'item type="(\w+)"', r"\1", t)
            if (t, n.replace(".", "_")) in defined and t != "id":
                twice.append(t + "/" + n)
            defined.add((t, n.replace(".", "_")))
        for n in re.findall(r"@\+id/(\w+)", text):
            defined.add(("id", n))

out = ['<?xml version="1.0" encoding="utf-8"?>',
       "<!-- Written by tools/pin_resources.py from R.java: do not edit by hand. -->", "<resources>"]
missing = []
for t, n in sorted(defined):
    if (t, n) not in ids:
        missing.append(t + "/" + n)
        continue
    if t == "id":
        out.append('    <item type="id" name="%s"/>' % n)
    out.append('    <public type="%s" name="%s" id="%s"/>' % (t, n, ids[(t, n)]))
out.append("</resources>")
out_dir = os.path.join(sys.argv[1], "values")
os.makedirs(out_dir, exist_ok=True)
with open(os.path.join(out_dir, "public.xml"), "w", encoding="utf-8") as f:
    f.write("\n".join(out) + "\n")
if twice:
    sys.exit("resources defined twice in src/main/res/values (aapt keeps one silently): " + ", ".join(twice))
if missing:
    sys.exit("resources that R.java lacks (add them to both R.java files): " + ", ".join(missing))
