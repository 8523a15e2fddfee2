#!/usr/bin/env python3
"""Android resources for a Maven build with Debian's aapt v1 (run by exec-maven-plugin, cwd = basedir).

usage: aapt_res.py BUILD_DIR      (the .aar files are in BUILD_DIR/aars/, from copy-dependencies)
 1. unzips each AAR to BUILD_DIR/aars/<name>/ and its classes.jar (+ libs/*.jar) into BUILD_DIR/classes
 2. copies src/main/res and each AAR's res/ to BUILD_DIR/aapt/res/, rewriting aapt2-only syntax
    (and the app's navigation graphs into xml/, a type aapt v1 knows)
 3. pass 1: aapt without pins, to list the resources that exist; writes app/values/public.xml pinning
    every existing resource named in a committed src/main/java/**/R.java to that file's id, plus one
    entry of every other type (aapt v1 aborts with "First type is not attr!" if any type is unpinned)
 4. pass 2: aapt -> BUILD_DIR/aapt/resources.ap_, R.java of the library packages (minus those with a
    committed R.java) -> BUILD_DIR/generated-sources/aapt
 5. aapt v1 can put no type but attr at type id 0x01; R.java has anim there, so anim is built at a
    spare type id and swapped to 0x01 in the .ap_ and in the generated R.java files (which also lose
    their javadoc: 67 MB -> 12 MB of source to compile)
"""
import glob, os, re, shutil, struct, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
build = sys.argv[1]
work = os.path.join(build, 'aapt'); gen = os.path.join(build, 'generated-sources', 'aapt')
for d in (work, gen):
    shutil.rmtree(d, ignore_errors=True)

# 1. AARs: unpack; classes into target/classes
aars = []
for f in sorted(glob.glob(os.path.join(build, 'aars', '*.aar'))):
    d = f[:-4]; aars.append(d)
    shutil.rmtree(d, ignore_errors=True)
    with zipfile.ZipFile(f) as z:
        z.extractall(d)
    for jar in [os.path.join(d, 'classes.jar')] + sorted(glob.glob(os.path.join(d, 'libs', '*.jar'))):
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(os.path.join(build, 'classes'), [n for n in z.namelist()
                             if n.endswith('.class') and not n.endswith('module-info.class')])

# 2. res copies fixed for aapt v1: <id name=x/>, format= on android: attrs, forward @id/ references
def fix_copy(src, dst):
    shutil.copytree(src, dst)
    used, declared = set(), set()
    for p in glob.glob(os.path.join(dst, '*', '*.xml')):
        s = open(p, encoding='utf-8').read()
        if os.path.basename(os.path.dirname(p)).startswith('values'):
            t = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            t = re.sub(r'<attr\s[^>]*\bname="android:[^>]*>',
                       lambda m: re.sub(r'\s*\bformat="[^"]*"', '', m.group(0)), t)
            if t != s:
                open(p, 'w', encoding='utf-8').write(t); s = t
            for tag in re.findall(r'<item\s[^>]*\btype="id"[^>]*>', s):
                declared.add(re.search(r'\bname="([^"]+)"', tag).group(1))
        used.update(re.findall(r'@\+?id/([\w.]+)', s))
    if used - declared:
        os.makedirs(os.path.join(dst, 'values'), exist_ok=True)
        with open(os.path.join(dst, 'values', 'aapt1_ids.xml'), 'w') as f:
            f.write('<resources>\n%s</resources>\n' % ''.join(
                '  <item type="id" name="%s"/>\n' % n for n in sorted(used - declared)))

app_res = os.path.join(work, 'res', 'app')
fix_copy('src/main/res', app_res)
# aapt v1 has no 'navigation' type: the graphs go in as xml resources (nothing in the code reads
# R.navigation, only layouts name the graph, and the navigation library reads any xml resource)
nav = os.path.join(app_res, 'navigation')
if os.path.isdir(nav):
    os.makedirs(os.path.join(app_res, 'xml'), exist_ok=True)
    for f in os.listdir(nav):
        os.replace(os.path.join(nav, f), os.path.join(app_res, 'xml', f))
    os.rmdir(nav)
    for p in glob.glob(os.path.join(app_res, '*', '*.xml')):
        s = open(p, encoding='utf-8').read()
        if '@navigation/' in s:
            open(p, 'w', encoding='utf-8').write(s.replace('@navigation/', '@xml/'))
sdirs, pkgs = [app_res], []      # first -S wins: app, then the libraries
for d in aars:
    if os.path.isdir(os.path.join(d, 'res')) and os.listdir(os.path.join(d, 'res')):
        fix_copy(os.path.join(d, 'res'), os.path.join(work, 'res', os.path.basename(d)))
        sdirs.append(os.path.join(work, 'res', os.path.basename(d)))
        pkgs.append(re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml')).read())[1])

def aapt(apk, java_dir=None, extra=()):
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
           '-I', FRAMEWORK, '-F', apk] + [a for d in sdirs for a in ('-S', d)]
    if java_dir:
        os.makedirs(java_dir, exist_ok=True)
        cmd += ['-m', '-J', java_dir, '--extra-packages', ':'.join(extra)]
    r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if r.returncode:
        sys.exit(r.stdout + '\naapt failed (%d)' % r.returncode)

# 3. pass 1 lists what exists; committed R.java files say which ids those must have
aapt(os.path.join(work, 'pass1.ap_'))
dump = subprocess.run(['aapt', 'dump', 'resources', os.path.join(work, 'pass1.ap_')],
                      stdout=subprocess.PIPE, text=True, check=True).stdout
exists = {}                                    # (type, R field name) -> resource name
for typ, name in re.findall(r'spec resource 0x\w+ [^:]+:([^/]+)/(\S+): flags', dump):
    exists[(typ, re.sub(r'[.:-]', '_', name))] = name
committed = sorted(glob.glob('src/main/java/**/R.java', recursive=True))
pins, type_ids, taken = {}, {}, {}             # taken: (type, entry index) of any committed id
for rfile in committed:
    for part in re.split(r'\bstatic\s+final\s+class\s+', open(rfile, encoding='utf-8').read())[1:]:
        typ = part.split()[0]
        for field, ident in re.findall(r'static\s+(?:final\s+)?int\s+(\w+)\s*=\s*0x(7f[0-9a-fA-F]{6})\s*;', part):
            ident = int(ident, 16)
            if type_ids.setdefault(typ, ident >> 16 & 0xff) != ident >> 16 & 0xff:
                sys.exit('%s: %s uses type id 0x%02x, another R.java 0x%02x' % (rfile, typ, ident >> 16 & 0xff, type_ids[typ]))
            if taken.setdefault((typ, ident & 0xffff), field) != field:
                sys.exit('%s: 0x%08x is %s/%s and %s' % (rfile, ident, typ, field, taken[(typ, ident & 0xffff)]))
            if (typ, field) in exists and pins.setdefault((typ, field), ident) != ident:
                sys.exit('%s: %s/%s = 0x%08x, another R.java says 0x%08x' % (rfile, typ, field, ident, pins[(typ, field)]))
if len(set(type_ids.values())) != len(type_ids):
    sys.exit('two types share a type id in the committed R.java files: %s' % type_ids)
# types R.java doesn't know get the next free id in aapt2's type order (the order R.java's ids come from)
ORDER = ('anim animator array attr bool color dimen drawable font fraction id integer interpolator '
         'layout macro menu mipmap navigation plurals raw string style transition xml').split()
present = sorted({t for t, _ in exists}, key=lambda t: ORDER.index(t) if t in ORDER else len(ORDER))
used, nxt = set(type_ids.values()), 1
for t in present:
    if t not in type_ids:
        while nxt in used: nxt += 1
        type_ids[t] = nxt; used.add(nxt)
    nxt = type_ids[t] + 1
swap = None
for t in present:                               # every present type needs a pinned entry
    if not any(pt == t for pt, _ in pins):
        idx = next(i for i in range(0x10000) if (t, i) not in taken)
        first = min(f for pt, f in exists if pt == t)
        pins[(t, first)] = 0x7f000000 | type_ids[t] << 16 | idx
    if type_ids[t] == 1 and t != 'attr':
        swap = (t, max(used) + 1)
def temp_id(t, ident):
    return (ident & 0xff00ffff) | swap[1] << 16 if swap and t == swap[0] else ident
with open(os.path.join(app_res, 'values', 'public.xml'), 'w', encoding='utf-8') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- generated by tools/aapt_res.py -->\n<resources>\n')
    for (t, field), ident in sorted(pins.items(), key=lambda kv: kv[1]):
        f.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (t, exists[(t, field)], temp_id(t, ident)))
    f.write('</resources>\n')

# 4. pass 2
manifest = open('src/main/AndroidManifest.xml').read()
app_pkg = re.search(r'package="([^"]+)"', manifest)[1]
skip = {os.path.dirname(os.path.relpath(r, 'src/main/java')).replace(os.sep, '.') for r in committed}
extra = sorted(set(pkgs) - skip - {app_pkg})
apk = os.path.join(work, 'resources.ap_')
aapt(apk, gen, extra)
for p in skip | {app_pkg}:                      # committed R classes win; no R is compiled twice
    f = os.path.join(gen, *p.split('.'), 'R.java')
    if os.path.exists(f):
        os.remove(f)

# 5. move the swapped type to 0x01: type string pool, type/typeSpec chunks, every typed reference
if swap:
    old, new = 0x7f000000 | swap[1] << 16, 0x7f010000
    def fix_value(b, o):                        # Res_value at o: size16 res0 dataType data32
        if b[o + 3] in (1, 2, 7, 8) and struct.unpack_from('<I', b, o + 4)[0] & 0xffff0000 == old:
            struct.pack_into('<I', b, o + 4, struct.unpack_from('<I', b, o + 4)[0] & 0xffff | new)
    def fix_ref(b, o):
        if struct.unpack_from('<I', b, o)[0] & 0xffff0000 == old:
            struct.pack_into('<I', b, o, struct.unpack_from('<I', b, o)[0] & 0xffff | new)
    def fix_arsc(b):
        pkg = struct.unpack_from('<H', b, 2)[0]                 # ResTable_header size
        pkg += struct.unpack_from('<I', b, pkg + 4)[0]          # skip global string pool
        ts = pkg + struct.unpack_from('<I', b, pkg + 268)[0]    # type string pool: swap offsets
        offs = ts + struct.unpack_from('<H', b, ts + 2)[0]
        i0, i1 = offs, offs + 4 * (swap[1] - 1)
        v0, v1 = struct.unpack_from('<I', b, i0)[0], struct.unpack_from('<I', b, i1)[0]
        struct.pack_into('<I', b, i0, v1); struct.pack_into('<I', b, i1, v0)
        o, end = pkg + struct.unpack_from('<H', b, pkg + 2)[0], pkg + struct.unpack_from('<I', b, pkg + 4)[0]
        while o < end:
            typ, hsz, size = struct.unpack_from('<HHI', b, o)
            if typ in (0x0201, 0x0202) and b[o + 8] == swap[1]:
                b[o + 8] = 1
            if typ == 0x0201:                   # ResTable_type: offsets[], entries
                count, start = struct.unpack_from('<II', b, o + 12)
                for i in range(count):
                    e = struct.unpack_from('<I', b, o + hsz + 4 * i)[0]
                    if e == 0xffffffff:
                        continue
                    e += o + start
                    esize, eflags = struct.unpack_from('<HH', b, e)
                    if eflags & 1:              # map entry: parent, count, (name, Res_value)*
                        fix_ref(b, e + 8)
                        for k in range(struct.unpack_from('<I', b, e + 12)[0]):
                            fix_ref(b, e + esize + 12 * k); fix_value(b, e + esize + 12 * k + 4)
                    else:
                        fix_value(b, e + esize)
            o += size
    def fix_xml(b):
        o = struct.unpack_from('<H', b, 2)[0]
        while o < len(b):
            typ, hsz, size = struct.unpack_from('<HHI', b, o)
            if typ == 0x0102:                   # start element: attributes' typed values
                start, asz, n = struct.unpack_from('<HHH', b, o + hsz + 8)
                for k in range(n):
                    fix_value(b, o + hsz + start + asz * k + 12)
            elif typ == 0x0104:                 # CDATA
                fix_value(b, o + hsz + 4)
            o += size
    tmp = apk + '.tmp'
    with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for info in zin.infolist():
            b = bytearray(zin.read(info))
            if info.filename == 'resources.arsc':
                fix_arsc(b)
            elif info.filename.endswith('.xml') and b[:2] == b'\x03\x00':
                fix_xml(b)
            zout.writestr(info, bytes(b))
    os.replace(tmp, apk)
for f in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
    s = re.sub(r'/\*.*?\*/\s*', '', open(f).read(), flags=re.S)   # javadoc is 80% of the bytes
    open(f, 'w').write(s.replace('0x%04x' % (0x7f00 | swap[1]), '0x7f01') if swap else s)
print('aapt_res: %d AARs, %d res dirs, %d pinned ids, %d types, R for %d packages%s' % (
    len(aars), len(sdirs), len(pins), len(present), len(extra),
    ', %s built at 0x%02x and moved to 0x01' % swap if swap else ''))
