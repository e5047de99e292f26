#!/usr/bin/env python3
"""Lay out the sources to compile (minus the files listed in build-excludes.txt),
unpack AARs, put their classes on the class path, merge their res/ with the
app's, run aapt1 against the API 29 framework-res, and write Robolectric's
test_config.properties.

Called from Maven (exec-maven-plugin, phase generate-sources):
  python3 tools/aapt_res.py <basedir> <build-dir>

Layout it expects (made by maven-dependency-plugin copy-dependencies):
  <build>/aar-files/main/*.aar   compile+runtime scope AARs
  <build>/aar-files/test/*.aar   all scopes incl. test (test-only = test - main)
Outputs:
  <build>/sources/               symlinks to src/main/java and stubs/src/main/java files, less the excluded ones
  <build>/room-impl-sources/     the committed Room implementations (compiled after kapt, in place of its own)
  <build>/aars/<name>/           each AAR unpacked
  <build>/classes/               classes.jar + libs/*.jar of main AARs unzipped here
  <build>/test-classes/          same for test-only AARs (androidx.test:monitor ...)
  <build>/merged-res/            merged + patched resources
  <build>/generated-sources/aapt/  R.java for the app and every library package
  <build>/resources.ap_          compiled resources (binary, for Robolectric)
  <build>/test-classes/com/android/tools/test_config.properties
"""
import os, re, shutil, subprocess, sys, zipfile, hashlib
import xml.etree.ElementTree as ET

ANDROID_NS = 'http://schemas.android.com/apk/res/android'
FRAMEWORK = os.environ.get('ANDROID_FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
AAPT = os.environ.get('AAPT', 'aapt')
MAX_API = 29          # framework-res.apk from Debian is API 29

basedir, build = sys.argv[1], sys.argv[2]
app_manifest = os.path.join(basedir, 'src/main/AndroidManifest.xml')
app_res = os.path.join(basedir, 'src/main/res')
app_assets = os.path.join(basedir, 'src/main/assets')
# The face and eye cascades that the enhancement library reads (R.raw) come from Debian's opencv-data package.
CASCADES = [os.path.join(os.environ.get('OPENCV_CASCADES', '/usr/share/opencv4/haarcascades'), f)
            for f in ('haarcascade_frontalface_alt.xml', 'haarcascade_eye_tree_eyeglasses.xml')]


def log(*a):
    print('[aapt_res]', *a, flush=True)


# ---------------------------------------------------------------- sources
# The files of the first commit that don't compile yet are listed, with the reason, in
# build-excludes.txt ("path  # reason"); everything else under the source roots is compiled.
SOURCE_ROOTS = [os.path.join(basedir, 'src/main/java'), os.path.join(basedir, 'stubs/src/main/java')]
excludes = set()
ex_file = os.path.join(basedir, 'build-excludes.txt')
if os.path.exists(ex_file):
    for line in open(ex_file, encoding='utf-8'):
        line = line.split('#', 1)[0].strip()
        if line:
            excludes.add(os.path.normpath(line))
sources = os.path.join(build, 'sources')
room_impl_sources = os.path.join(build, 'room-impl-sources')
shutil.rmtree(sources, ignore_errors=True)
shutil.rmtree(room_impl_sources, ignore_errors=True)
count = 0
for src_root in SOURCE_ROOTS:
    for root, dirs, files in os.walk(src_root):
        for f in files:
            if not f.endswith(('.java', '.kt')):
                continue
            path = os.path.join(root, f)
            if os.path.normpath(os.path.relpath(path, basedir)) in excludes:
                continue
            # Room's processor (kapt) generates the DAO and database implementations itself and
            # fails on a second copy: the committed ones join the build only after kapt
            room_impl = f.endswith('_Impl.java') and 'androidx.room' in open(path, encoding='utf-8').read()
            dest = os.path.join(room_impl_sources if room_impl else sources, os.path.relpath(path, src_root))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(path, dest)
            count += 1
log(f'{count} source files, {len(excludes)} excluded (build-excludes.txt)')


def stamp_of(paths):
    h = hashlib.sha1()
    for p in sorted(paths):
        for root, dirs, files in os.walk(p) if os.path.isdir(p) else [(os.path.dirname(p), [], [os.path.basename(p)])]:
            dirs.sort()
            for f in sorted(files):
                fp = os.path.join(root, f)
                st = os.stat(fp)
                h.update(f'{fp}:{st.st_size}:{st.st_mtime_ns}\n'.encode())
    h.update(open(__file__, 'rb').read())
    return h.hexdigest()


# ---------------------------------------------------------------- unpack AARs
def list_aars(d):
    return sorted(f for f in os.listdir(d) if f.endswith('.aar')) if os.path.isdir(d) else []

main_aars = list_aars(os.path.join(build, 'aar-files/main'))
test_aars = [a for a in list_aars(os.path.join(build, 'aar-files/test')) if a not in main_aars]

inputs = [os.path.join(build, 'aar-files'), app_manifest, app_res] + CASCADES
if os.path.isdir(app_assets):
    inputs.append(app_assets)
stamp = stamp_of(inputs)
stamp_file = os.path.join(build, 'aapt.stamp')
outputs_ok = all(os.path.exists(os.path.join(build, p)) for p in
                 ['resources.ap_', 'generated-sources/aapt', 'test-classes/com/android/tools/test_config.properties'])
if outputs_ok and os.path.exists(stamp_file) and open(stamp_file).read() == stamp \
        and os.path.exists(os.path.join(build, 'classes/.aar-classes-done')):
    log('up to date')
    sys.exit(0)

aars_dir = os.path.join(build, 'aars')
shutil.rmtree(aars_dir, ignore_errors=True)
libs = []   # (name, dir, package, is_test)
for is_test, names in ((False, main_aars), (True, test_aars)):
    src = os.path.join(build, 'aar-files/test' if is_test else 'aar-files/main')
    for a in names:
        name = a[:-4]
        d = os.path.join(aars_dir, name)
        with zipfile.ZipFile(os.path.join(src, a)) as z:
            z.extractall(d)
        pkg = None
        mf = os.path.join(d, 'AndroidManifest.xml')
        if os.path.exists(mf):
            pkg = ET.parse(mf).getroot().get('package')
        libs.append((name, d, pkg, is_test))

# classes.jar (+ libs/*.jar) -> target/classes or target/test-classes
for name, d, pkg, is_test in libs:
    dest = os.path.join(build, 'test-classes' if is_test else 'classes')
    jars = [os.path.join(d, 'classes.jar')] + \
        [os.path.join(d, 'libs', j) for j in sorted(os.listdir(os.path.join(d, 'libs')))
         if j.endswith('.jar')] if os.path.isdir(os.path.join(d, 'libs')) else [os.path.join(d, 'classes.jar')]
    for j in jars:
        if not os.path.exists(j):
            continue
        with zipfile.ZipFile(j) as z:
            for info in z.infolist():
                n = info.filename
                # keep META-INF/*.kotlin_module (Kotlin finds top-level functions such as
                # viewModelScope through them) and services; skip manifests/signatures
                if info.is_dir() or n in ('META-INF/MANIFEST.MF',) or \
                        re.match(r'META-INF/[^/]+\.(SF|RSA|DSA|EC)$', n):
                    continue
                if n == 'module-info.class' or n.endswith('/module-info.class'):
                    continue
                z.extract(info, dest)
os.makedirs(os.path.join(build, 'classes'), exist_ok=True)
open(os.path.join(build, 'classes/.aar-classes-done'), 'w').write('\n'.join(l[0] for l in libs))
log(f'{len(main_aars)} main AARs, {len(test_aars)} test-only AARs unpacked')

# ---------------------------------------------------------------- merge res
QUAL_API = re.compile(r'(^|-)v(\d+)$')


def api_of(folder):
    m = QUAL_API.search(folder)
    return int(m.group(2)) if m else 0


# Framework attributes/resources that aapt1 with API 29 framework-res does not know.
# Values/attrs that reference them are dropped from library resources.
NEW_ANDROID = set()


def load_framework_names():
    """public names of the API 29 framework (attr, style, color, dimen, ...)."""
    out = subprocess.run([AAPT, 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    names = set()
    for m in re.finditer(r'spec resource 0x[0-9a-f]+ android:(\w+)/(\S+):', out):
        names.add((m.group(1), m.group(2)))
    return names

FW = load_framework_names()
log(f'framework-res names: {len(FW)}')

ref_re = re.compile(r'@\+?android:(\w+)/([\w.]+)|\?android:(?:attr/)?([\w.]+)')


def unknown_android_refs(text):
    bad = []
    for m in ref_re.finditer(text):
        if m.group(1):
            t, n = m.group(1), m.group(2)
        else:
            t, n = 'attr', m.group(3)
        if (t, n.replace('.', '_')) not in FW and (t, n) not in FW:
            bad.append(f'{t}/{n}')
    return bad


merged = os.path.join(build, 'merged-res')
shutil.rmtree(merged, ignore_errors=True)
os.makedirs(merged)
dropped = []


def patch_values_xml(path, text):
    """Remove items / attrs of values XML that name framework things unknown to API 29,
    and rewrite aapt2-only syntax into aapt1 syntax."""
    # <id name="x"/>  ->  <item type="id" name="x"/>   (aapt1 has no <id> tag)
    text = re.sub(r'<id\s+name="([\w.]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([\w.]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    # <attr format=".." name="android:x"/> inside a styleable: aapt1 wants no format
    text = re.sub(r'<attr\b[^>]*\bname="android:\w+"[^>]*?/?>',
                  lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
    # <dimen name="x">30%</dimen> (a fraction in a dimen): aapt1 wants it as an item
    text = re.sub(r'<dimen\s+name="([\w.]+)"\s*>\s*(-?[\d.]+%p?)\s*</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    # <macro name="m">value</macro> (aapt2 only): collected, inlined later
    def macro(m):
        MACROS[m.group(1)] = m.group(2).strip()
        return ''
    text = re.sub(r'<macro\s+name="([\w.]+)"\s*>(.*?)</macro>', macro, text, flags=re.S)
    # android:NAME inside declare-styleable  ->  <attr name="android:lStar"/>
    def attr_ok(m):
        n = m.group(1)
        if ('attr', n) in FW:
            return m.group(0)
        dropped.append(f'{path}: styleable attr android:{n}')
        NEW_ANDROID.add(n)
        return ''
    text = re.sub(r'<attr\s+name="android:(\w+)"\s*/>', attr_ok, text)
    text = re.sub(r'<attr\s+name="android:(\w+)"\s*>\s*</attr>', attr_ok, text)

    # <item name="android:NAME">...</item> in styles
    def item_ok(m):
        n = m.group(1)
        if ('attr', n) in FW and not unknown_android_refs(m.group(0)):
            return m.group(0)
        dropped.append(f'{path}: item android:{n}')
        return ''
    text = re.sub(r'<item\s+name="android:(\w+)"\s*>.*?</item>', item_ok, text, flags=re.S)

    # any other element whose value references an unknown framework resource
    def elem_ok(m):
        bad = unknown_android_refs(m.group(0))
        if not bad:
            return m.group(0)
        dropped.append(f'{path}: {m.group(1)} {m.group(2)} -> {bad}')
        return ''
    text = re.sub(r'<(item|color|dimen|string|integer|bool|drawable)\s+name="([\w.]+)"[^>]*>(?:(?!</\1>).)*</\1>',
                  elem_ok, text, flags=re.S)
    # whole styles whose parent is an unknown framework style
    def style_ok(m):
        bad = unknown_android_refs(m.group(1))
        if not bad:
            return m.group(0)
        dropped.append(f'{path}: style parent {bad}')
        return m.group(0).replace(m.group(1), '', 1)
    text = re.sub(r'<style\s+name="[\w.]+"\s+(parent="[^"]*")', style_ok, text)
    return text


def copy_res(src_res, is_lib):
    for folder in sorted(os.listdir(src_res)):
        sdir = os.path.join(src_res, folder)
        if not os.path.isdir(sdir):
            continue
        ddir = os.path.join(merged, folder)
        os.makedirs(ddir, exist_ok=True)
        for f in sorted(os.listdir(sdir)):
            sp = os.path.join(sdir, f)
            if folder.startswith('values'):
                # keep every library's values in its own file: aapt merges them
                tag = os.path.basename(os.path.dirname(src_res)) if is_lib else 'app'
                dp = os.path.join(ddir, f'{tag}__{f}')
            else:
                dp = os.path.join(ddir, f)
                if os.path.exists(dp):
                    continue   # app first, then libraries: first one wins
            if is_lib and f.endswith('.xml'):
                text = open(sp, encoding='utf-8').read()
                if folder.startswith('values'):
                    text = patch_values_xml(sp, text)
                else:
                    bad = unknown_android_refs(text)
                    if bad:
                        dropped.append(f'{sp}: file uses {sorted(set(bad))}')
                        continue
                open(dp, 'w', encoding='utf-8').write(text)
            else:
                shutil.copyfile(sp, dp)


MACROS = {}
LIB_RANK = {}
for name, d, pkg, is_test in libs:
    rt = os.path.join(d, 'R.txt')
    LIB_RANK[name] = -(sum(1 for _ in open(rt)) if os.path.exists(rt) else 0)
libs.sort(key=lambda l: (LIB_RANK[l[0]], l[0]))
copy_res(app_res, False)
for f in CASCADES:
    shutil.copyfile(f, os.path.join(merged, 'raw', os.path.basename(f)))
for name, d, pkg, is_test in libs:
    if os.path.isdir(os.path.join(d, 'res')):
        copy_res(os.path.join(d, 'res'), True)

# Duplicate value definitions across libraries: aapt1 rejects a resource
# defined twice in one folder, so keep the first one (app first, then
# libraries, most dependent first); declare-styleables of the same name are
# merged (union of their attrs); an attr's format/enum/flag definition is kept
# only at its first definition.
def dedupe_values():
    ET.register_namespace('android', ANDROID_NS)
    ET.register_namespace('tools', 'http://schemas.android.com/tools')
    ET.register_namespace('xliff', 'urn:oasis:names:tc:xliff:document:1.2')
    for folder in sorted(os.listdir(merged)):
        if not folder.startswith('values'):
            continue
        fdir = os.path.join(merged, folder)
        files = sorted(os.listdir(fdir), key=lambda f: (not f.startswith('app__'), LIB_RANK.get(f.split('__')[0], 0), f))
        roots, changed = {}, set()
        for f in files:
            try:
                roots[f] = ET.parse(os.path.join(fdir, f)).getroot()
            except ET.ParseError as e:
                log('parse error', f, e)
        seen, styleables = {}, {}
        # pass 1: merge styleables, drop duplicate non-attr values
        for f in files:
            root = roots.get(f)
            if root is None:
                continue
            for el in list(root):
                name = el.get('name')
                if name is None or el.tag == 'attr':
                    continue
                tag = el.tag
                typ = el.get('type') if tag == 'item' else tag
                key = (typ, name)
                if tag == 'declare-styleable':
                    if key in styleables:
                        kept, kf = styleables[key]
                        have = {c.get('name') for c in kept}
                        for c in list(el):
                            if c.tag == 'attr' and c.get('name') not in have:
                                kept.append(c)
                                changed.add(kf)
                        root.remove(el)
                        changed.add(f)
                    else:
                        styleables[key] = (el, f)
                    continue
                if key in seen:
                    root.remove(el)
                    changed.add(f)
                    continue
                seen[key] = f
        # pass 2: one definition (format / enum / flag) per attr, in priority order;
        # top-level <attr> other than that definition removed (aapt1 takes a
        # format-less top-level attr as a definition of its own)
        occurrences = []   # (file, parent, el, top_level)
        for f in files:
            root = roots.get(f)
            if root is None:
                continue
            for el in list(root):
                if el.tag == 'attr' and el.get('name'):
                    occurrences.append((f, root, el, True))
                elif el.tag == 'declare-styleable':
                    for c in el:
                        if c.tag == 'attr' and c.get('name'):
                            occurrences.append((f, el, c, False))
        chosen = {}
        for f, parent, el, top in occurrences:
            n = el.get('name')
            if n.startswith('android:'):
                continue
            if (el.get('format') is not None or len(el) > 0) and n not in chosen:
                chosen[n] = el
        for f, parent, el, top in occurrences:
            n = el.get('name')
            if n.startswith('android:'):
                continue
            if n not in chosen:            # format-less everywhere: first top-level one defines it
                if top:
                    chosen[n] = el
                continue
            if chosen[n] is el:
                continue
            if top:
                parent.remove(el)
                changed.add(f)
            elif el.get('format') is not None or len(el) > 0:
                el.attrib.pop('format', None)
                for c in list(el):
                    el.remove(c)
                changed.add(f)
        for f in changed:
            ET.ElementTree(roots[f]).write(os.path.join(fdir, f), encoding='utf-8', xml_declaration=True)

dedupe_values()

# aapt1 rejects forward references to ids (@id/x before any @+id/x):
# in non-values XML write every id reference as @+id/x
for root, dirs, files in os.walk(merged):
    if os.path.basename(root).startswith('values'):
        continue
    for f in files:
        if f.endswith('.xml'):
            fp = os.path.join(root, f)
            t = open(fp, encoding='utf-8').read()
            t2 = re.sub(r'"@id/', '"@+id/', t)
            if t2 != t:
                open(fp, 'w', encoding='utf-8').write(t2)

# inline aapt2 macros: @macro/name -> its value (values may name other macros)
if MACROS:
    def expand(v, depth=0):
        return re.sub(r'@macro/([\w.]+)', lambda m: expand(MACROS[m.group(1)], depth + 1) if depth < 10 else m.group(0), v)
    for root, dirs, files in os.walk(merged):
        for f in files:
            if f.endswith('.xml'):
                fp = os.path.join(root, f)
                t = open(fp, encoding='utf-8').read()
                if '@macro/' in t:
                    open(fp, 'w', encoding='utf-8').write(expand(t))
    log(f'inlined {len(MACROS)} macros')

# aapt1 does not know the resource type "navigation": compile the graphs as
# type xml (NavInflater only calls Resources.getXml) and rewrite references;
# R.navigation is added to R.java afterwards.
NAV_GRAPHS = []
for folder in sorted(os.listdir(merged)):
    if folder == 'navigation' or folder.startswith('navigation-'):
        xdir = os.path.join(merged, 'xml' + folder[len('navigation'):])
        os.makedirs(xdir, exist_ok=True)
        for f in os.listdir(os.path.join(merged, folder)):
            NAV_GRAPHS.append(os.path.splitext(f)[0])
            shutil.move(os.path.join(merged, folder, f), os.path.join(xdir, f))
        os.rmdir(os.path.join(merged, folder))
NAV_GRAPHS = sorted(set(NAV_GRAPHS))
if NAV_GRAPHS:
    for root, dirs, files in os.walk(merged):
        for f in files:
            if f.endswith('.xml'):
                fp = os.path.join(root, f)
                t = open(fp, encoding='utf-8').read()
                if '@navigation/' in t:
                    open(fp, 'w', encoding='utf-8').write(t.replace('@navigation/', '@xml/'))

log(f'dropped {len(dropped)} library resource entries/folders unknown to API {MAX_API} (see merged-res-dropped.txt)')

# A library resource whose every definition was dropped above (for example
# material's m3 dynamic colours, defined only in values-v31 from
# @android:color/system_*) gets a neutral default so that its R field exists.
def defined_names(res_root):
    out = {}
    for folder in os.listdir(res_root):
        fdir = os.path.join(res_root, folder)
        if not os.path.isdir(fdir):
            continue
        rtype = folder.split('-')[0]
        for f in os.listdir(fdir):
            fp = os.path.join(fdir, f)
            if rtype == 'values':
                try:
                    root = ET.parse(fp).getroot()
                except ET.ParseError:
                    continue
                for el in root:
                    n = el.get('name')
                    if not n:
                        continue
                    t = el.get('type') if el.tag == 'item' else el.tag
                    t = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(t, t)
                    out.setdefault((t, n), el)
            else:
                out.setdefault((rtype, f.split('.')[0]), None)
    return out

have = defined_names(merged)
PLACEHOLDER = {'color': '<color name="{n}">#FF808080</color>', 'dimen': '<dimen name="{n}">0dp</dimen>',
               'string': '<string name="{n}"></string>', 'bool': '<bool name="{n}">false</bool>',
               'integer': '<integer name="{n}">0</integer>', 'drawable': '<drawable name="{n}">#00000000</drawable>',
               'style': '<style name="{n}" parent=""/>', 'id': '<item type="id" name="{n}"/>'}
ph = []
for name, d, pkg, is_test in libs:
    if not os.path.isdir(os.path.join(d, 'res')):
        continue
    for (t, n), el in defined_names(os.path.join(d, 'res')).items():
        if (t, n) in have:
            continue
        if t in PLACEHOLDER:
            ph.append(PLACEHOLDER[t].format(n=n))
            have[(t, n)] = None
            dropped.append(f'placeholder {t}/{n} ({name})')
        else:
            dropped.append(f'MISSING {t}/{n} ({name}): no placeholder for this type')
if ph:
    with open(os.path.join(merged, 'values', 'zz_placeholders.xml'), 'w') as fh:
        fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(ph) + '\n</resources>\n')
    log(f'{len(ph)} placeholder values for library resources that aapt1 cannot take')
with open(os.path.join(build, 'merged-res-dropped.txt'), 'w') as fh:
    fh.write('\n'.join(dropped) + '\n')

# ---------------------------------------------------------------- aapt
app_pkg = ET.parse(app_manifest).getroot().get('package')
# library R classes committed in src/main/java keep their numeric ids (res/values/public.xml)
# and are not generated a second time
COMMITTED_R = ['androidx.cardview', 'androidx.recyclerview', 'androidx.credentials.play.services.auth']
# modules of the project whose R classes the code imports
extra = ['com.epson.documentscan', 'com.epson.common.util', 'gdk.gst.cloudconnect',
         'com.zalverio.gst.photomovieviewer']
for name, d, pkg, is_test in libs:
    if pkg and pkg != app_pkg and pkg not in extra and os.path.exists(os.path.join(d, 'R.txt')) \
            and os.path.getsize(os.path.join(d, 'R.txt')) > 0 and pkg not in COMMITTED_R:
        extra.append(pkg)

gen = os.path.join(build, 'generated-sources/aapt')
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
ap = os.path.join(build, 'resources.ap_')
# aapt1 insists on attr being type 1, while the committed library R classes number attrs
# 0x7f04xxxx: aapt gets attr as type 1 here, and types 1 and 4 are swapped afterwards.
SWAP_TYPES = None
pub = os.path.join(merged, 'values', 'app__public.xml')
if os.path.exists(pub):
    t = open(pub, encoding='utf-8').read()
    m = re.search(r'type="attr"[^>]*id="0x7f(\w\w)', t)
    if m and m.group(1) != '01':
        SWAP_TYPES = (1, int(m.group(1), 16))
        open(pub, 'w', encoding='utf-8').write(t.replace('id="0x7f' + m.group(1), 'id="0x7f01'))

cmd = [AAPT, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', app_manifest, '-S', merged, '-I', FRAMEWORK,
       '-J', gen, '-F', ap]
if extra:
    cmd += ['--extra-packages', ':'.join(extra)]
if os.path.isdir(app_assets):
    cmd += ['-A', app_assets]
log(' '.join(cmd))
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode != 0:
    sys.stderr.write(r.stdout[-20000:] + r.stderr[-20000:])
    sys.exit(r.returncode)


def swap_id(v):
    """0x7fAAxxxx <-> 0x7fBBxxxx for the two swapped type ids."""
    if v >> 24 == 0x7f:
        t = (v >> 16) & 0xff
        a, b = SWAP_TYPES
        if t in (a, b):
            return (v & 0xff00ffff) | ((b if t == a else a) << 16)
    return v


def swap_value(buf, off):
    """Res_value at off: size(2) res0(1) dataType(1) data(4); references and attributes only."""
    if buf[off + 3] in (0x01, 0x02, 0x07, 0x08):
        put32(buf, off + 4, swap_id(get32(buf, off + 4)))


def get16(b, o): return int.from_bytes(b[o:o + 2], 'little')
def get32(b, o): return int.from_bytes(b[o:o + 4], 'little')
def put32(b, o, v): b[o:o + 4] = v.to_bytes(4, 'little')


def swap_arsc(buf):
    pos = get16(buf, 2)                                  # after the table header
    while pos < len(buf):
        ctype, hsize, size = get16(buf, pos), get16(buf, pos + 2), get32(buf, pos + 4)
        if ctype == 0x0200:                              # package
            type_strings = pos + get32(buf, pos + 8 + 4 + 256)
            offsets = type_strings + get16(buf, type_strings + 2)
            a, b = (i - 1 for i in SWAP_TYPES)
            oa, ob = get32(buf, offsets + 4 * a), get32(buf, offsets + 4 * b)
            put32(buf, offsets + 4 * a, ob)
            put32(buf, offsets + 4 * b, oa)
            c = pos + hsize
            while c < pos + size:
                ct, ch, cs = get16(buf, c), get16(buf, c + 2), get32(buf, c + 4)
                if ct in (0x0201, 0x0202):               # type, type spec
                    tid = buf[c + 8]
                    if tid in SWAP_TYPES:
                        buf[c + 8] = SWAP_TYPES[1] if tid == SWAP_TYPES[0] else SWAP_TYPES[0]
                if ct == 0x0201:
                    count, start = get32(buf, c + 12), get32(buf, c + 16)
                    for i in range(count):
                        eo = get32(buf, c + ch + 4 * i)
                        if eo == 0xffffffff:
                            continue
                        e = c + start + eo
                        esize, eflags = get16(buf, e), get16(buf, e + 2)
                        if eflags & 0x0001:              # bag: parent, count, maps
                            put32(buf, e + 8, swap_id(get32(buf, e + 8)))
                            m = e + esize
                            for _ in range(get32(buf, e + 12)):
                                put32(buf, m, swap_id(get32(buf, m)))
                                swap_value(buf, m + 4)
                                m += 12
                        else:
                            swap_value(buf, e + esize)
                c += cs
        pos += size


def swap_xml(buf):
    pos = get16(buf, 2)
    while pos < len(buf):
        ctype, hsize, size = get16(buf, pos), get16(buf, pos + 2), get32(buf, pos + 4)
        if ctype == 0x0180:                              # resource map
            for o in range(pos + hsize, pos + size, 4):
                put32(buf, o, swap_id(get32(buf, o)))
        elif ctype == 0x0102:                            # start element
            ext = pos + hsize
            astart, asize, acount = get16(buf, ext + 8), get16(buf, ext + 10), get16(buf, ext + 12)
            for i in range(acount):
                swap_value(buf, ext + astart + i * asize + 12)
        elif ctype == 0x0104:                            # cdata
            swap_value(buf, pos + hsize + 4)
        pos += size


if SWAP_TYPES:
    tmp = ap + '.tmp'
    with zipfile.ZipFile(ap) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for info in zin.infolist():
            data = zin.read(info.filename)
            if info.filename == 'resources.arsc':
                data = bytearray(data); swap_arsc(data); data = bytes(data)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                data = bytearray(data); swap_xml(data); data = bytes(data)
            zout.writestr(info, data)
    os.replace(tmp, ap)
    for root, dirs, files in os.walk(gen):
        for f in files:
            fp = os.path.join(root, f)
            t = open(fp, encoding='utf-8').read()
            open(fp, 'w', encoding='utf-8').write(
                re.sub(r'0x7f[0-9a-f]{6}', lambda m: '0x%08x' % swap_id(int(m.group(0), 16)), t))
    log('swapped resource types', SWAP_TYPES)

for pkg in COMMITTED_R:
    shutil.rmtree(os.path.join(gen, *pkg.split('.')), ignore_errors=True)

# add R.navigation (aliases of the R.xml ids) to every generated R.java
if NAV_GRAPHS:
    for root, dirs, files in os.walk(gen):
        for f in files:
            if f != 'R.java':
                continue
            fp = os.path.join(root, f)
            t = open(fp, encoding='utf-8').read()
            body = ''.join(f'        public static final int {n}=xml.{n};\n' for n in NAV_GRAPHS
                           if re.search(rf'int {n}=0x', t.split('public static final class xml', 1)[-1]))
            if body:
                idx = t.rindex('}')
                t = t[:idx] + '    public static final class navigation {\n' + body + '    }\n' + t[idx:]
                open(fp, 'w', encoding='utf-8').write(t)

# Styleable entries android:X that API 29 lacks (androidx.core's
# ColorStateListItem_android_lStar): insert the attr's public id, taken from
# android.R$attr of the android-all jar, into the int[] and renumber indices.
def android_attr_ids(names):
    jar = os.environ.get('ANDROID_ALL_JAR')
    if not jar or not names:
        return {}
    out = subprocess.run(['javap', '-constants', '-cp', jar, 'android.R$attr'], capture_output=True, text=True).stdout
    ids = {}
    for m in re.finditer(r'public static final int (\w+) = (-?\d+);', out):
        if m.group(1) in names:
            ids[m.group(1)] = int(m.group(2))
    return ids

styleable_missing = {}   # styleable -> [android attr names]
for line in dropped:
    m = re.match(r'(.*): styleable attr android:(\w+)$', line)
    if m:
        src = open(m.group(1), encoding='utf-8').read()
        for sm in re.finditer(r'<declare-styleable\s+name="(\w+)"\s*>(.*?)</declare-styleable>', src, re.S):
            if re.search(rf'name="android:{m.group(2)}"', sm.group(2)):
                styleable_missing.setdefault(sm.group(1), set()).add(m.group(2))
ids = android_attr_ids({a for v in styleable_missing.values() for a in v})
if styleable_missing:
    log('styleable attrs patched into R.java:', {k: sorted(v) for k, v in styleable_missing.items()}, ids)
for root, dirs, files in os.walk(gen):
    for f in files:
        if f != 'R.java' or not ids:
            continue
        fp = os.path.join(root, f)
        t = open(fp, encoding='utf-8').read()
        for sty, attrs in styleable_missing.items():
            m = re.search(rf'(public static final int\[\] {sty} = \{{)([^}}]*)(\}};)', t)
            if not m:
                continue
            old = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
            idx_re = re.compile(rf'public static (?:final )?int {sty}_(\w+) = (\d+);')
            names = {int(i): n for n, i in idx_re.findall(t)}
            entries = [(old[i], names[i]) for i in range(len(old))]
            for a in attrs:
                if a in ids:
                    entries.append((ids[a], 'android_' + a))
            entries.sort(key=lambda e: e[0] & 0xffffffff)
            t = t[:m.start()] + m.group(1) + ', '.join('0x%08x' % (e[0] & 0xffffffff) for e in entries) + m.group(3) + t[m.end():]
            t = idx_re.sub('', t)
            decl = ''.join(f'        public static final int {sty}_{n} = {i};\n' for i, (v, n) in enumerate(entries))
            m2 = re.search(rf'public static final int\[\] {sty} = \{{[^}}]*\}};\n', t)
            t = t[:m2.end()] + decl + t[m2.end():]
        open(fp, 'w', encoding='utf-8').write(t)

# ---------------------------------------------------------------- robolectric config
cfg_dir = os.path.join(build, 'test-classes/com/android/tools')
os.makedirs(cfg_dir, exist_ok=True)
assets = app_assets if os.path.isdir(app_assets) else os.path.join(build, 'empty-assets')
os.makedirs(assets, exist_ok=True)
with open(os.path.join(cfg_dir, 'test_config.properties'), 'w') as fh:
    fh.write(f'android_merged_manifest={app_manifest}\n')
    fh.write(f'android_merged_resources={merged}\n')
    fh.write(f'android_merged_assets={assets}\n')
    fh.write(f'android_resource_apk={ap}\n')
    fh.write(f'android_custom_package={app_pkg}\n')
open(stamp_file, 'w').write(stamp)
log('R.java for', app_pkg, 'and', len(extra), 'library packages; wrote', ap)
