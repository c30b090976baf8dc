#!/usr/bin/env python3
"""Compile check for one part, in a private build dir, without touching target/.
usage: python3 tools/partcheck.py PART [--apply] [--errors N] [--only path ...]
Compiles every main file not excluded in pom.xml plus the part's excluded files (or --only ones),
drops the failing candidates one round at a time, and reports which candidates compile now and the
first errors of those that don't. --apply removes the compiling ones from the part's exclude block
in pom.xml (under a lock). PART 'all' takes every excluded file as a candidate; PARTCHECK_DIR
sets the private build dir (default /tmp/chk-PART). A development aid: Maven does not run it."""
import fcntl, os, re, subprocess, sys
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
args = sys.argv[1:]
part = args[0]
apply = '--apply' in args
nerr = int(args[args.index('--errors') + 1]) if '--errors' in args else 6
only = args[args.index('--only') + 1:] if '--only' in args else None
B = os.environ.get('PARTCHECK_DIR', f'/tmp/chk-{part}')
os.makedirs(B, exist_ok=True)
r = subprocess.run(['mvn', '-B', '-q', f'-Dbuild.dir={B}', 'generate-sources', 'dependency:build-classpath',
                    f'-Dmdep.outputFile={B}/cp.txt', '-Dmdep.includeScope=test'], capture_output=True, text=True)
if r.returncode:
    print('MAVEN/AAPT FAILED:\n' + (r.stdout + r.stderr)[-4000:]); sys.exit(2)
cp = ':'.join(p for p in open(f'{B}/cp.txt').read().strip().split(':') if p and not p.endswith('.aar'))
cp += f':{B}/classes'

def excludes():
    pom = open('pom.xml').read()
    allx = set(x.replace('??', '$$') for x in re.findall(r'<exclude>([^<]+)</exclude>', pom))
    if part == 'all':
        return allx, set(allx)
    m = re.search(rf'<!-- part {part} -->(.*?)<!-- end {part} -->', pom, re.S)
    mine = set(x.replace('??', '$$') for x in re.findall(r'<exclude>([^<]+)</exclude>', m.group(1)))
    return allx, mine

allx, mine = excludes()
src = subprocess.run("cd src/main/java && find . -name '*.java' | sed 's|^./||'", shell=True,
                     capture_output=True, text=True).stdout.split()
base = [f for f in src if f not in allx]
cands = set(mine)
if only:
    only = set(o.replace('src/main/java/', '') for o in only)
    cands = cands & only
rfiles = subprocess.run(f"find {B}/generated-sources/r stubs -name '*.java'", shell=True, capture_output=True, text=True).stdout.split()
bad_all = {}
out = f'{B}/out'
for it in range(40):
    cur = [f for f in cands if f not in bad_all]
    files = ['src/main/java/' + f for f in base + cur] + rfiles
    open(f'{B}/files.txt', 'w').write('\n'.join(files))
    subprocess.run(['rm', '-rf', out]); os.makedirs(out)
    r = subprocess.run(['javac', '-nowarn', '-proc:none', '-d', out, '-cp', cp, '-sourcepath', f'{B}/none', '-Xmaxerrs', '1000000',
                        '-XDshould-stop.ifError=FLOW', '-encoding', 'UTF-8', f'@{B}/files.txt'], capture_output=True, text=True)
    errs = {}
    for m in re.finditer(r'^src/main/java/(\S+\.java):(\d+): error: (.*(?:\n(?!src/main/java/).*){0,3})', r.stderr, re.M):
        errs.setdefault(m.group(1), []).append(m.group(2) + ': ' + m.group(3).strip())
    basebad = [f for f in errs if f not in cands]
    if basebad:
        print('NOTE: files already in the build fail with this set (someone else\'s change, or a shared file you changed):')
        for f in basebad[:10]:
            print('  ', f, errs[f][:2])
        base = [f for f in base if f not in basebad]
    newbad = {f: e for f, e in errs.items() if f in cands}
    if not errs and r.returncode == 0:
        break
    if not newbad and not basebad:
        print('javac failed without file errors:\n', r.stderr[-3000:]); break
    for f, e in newbad.items():
        bad_all.setdefault(f, e)
ok = sorted(f for f in cands if f not in bad_all)
print(f'part {part}: {len(ok)} of {len(cands)} candidates compile now')
for f in ok:
    print('  OK', f)
print(f'still failing: {len(bad_all)}')
for f in sorted(bad_all):
    print('  FAIL', f)
    for e in bad_all[f][:nerr]:
        print('      ', e.replace('\n', '\n       '))
if apply and ok:
    with open(os.path.join(B, '..', 'partcheck-pom.lock'), 'w') as lk:
        fcntl.flock(lk, fcntl.LOCK_EX)
        pom = open('pom.xml').read()
        for f in ok:
            pom = pom.replace(f'\n            <exclude>{f.replace("$$", "??")}</exclude>', '')
        open('pom.xml.tmp', 'w').write(pom); os.replace('pom.xml.tmp', 'pom.xml')
    print(f'applied: {len(ok)} files taken out of the exclude list')
